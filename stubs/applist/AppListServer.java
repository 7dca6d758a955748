// Stand-in for the app-list server: serves json/app_list.json beside this file (or a test's own reply) and
// icon.png on 127.0.0.1, with "http://applist.local" in the reply pointed at itself, and points
// AppController.appListUrl at it. Shared by the tests and the start.
package applist;

import com.belsarex.dnatest23andme.AppController;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppListServer {
    /** What the next app-list request is answered with; null answers 500. */
    public static volatile String reply;
    private static HttpServer server;
    private static String base;

    /** Starts the server once, restores the stand-in reply and sets AppController.appListUrl to it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/json/app_list.json", exchange -> answer(exchange, reply == null ? null
                    : reply.replace("http://applist.local", base).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8"));
            server.createContext("/icon.png", exchange -> answer(exchange, Files.readAllBytes(Paths.get("stubs/applist/icon.png")), "image/png"));
            server.start();
        }
        reply = new String(Files.readAllBytes(Paths.get("stubs/applist/json/app_list.json")), StandardCharsets.UTF_8);
        AppController.appListUrl = base + "/json/app_list.json";
    }

    private static void answer(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
