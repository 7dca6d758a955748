/*
 * Builds PromotingActivity against AppListServer and waits with until for the Volley fetch and the
 * icon loads. The first test breaks one icon address in the reply before the screen is built. It
 * then checks the rows, the placeholder, a row click and the start button. The second test makes
 * the server answer 500.
 */
package com.belsarex.dnatest23andme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsarex.dnatest23andme.AppTestBase;
import com.belsarex.dnatest23andme.R;

import applist.AppListServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The promoted apps of the app-list reply. */
public class PromotingActivityTest extends AppTestBase {

    private static ImageView icon(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.img);
    }

    @Test
    public void showsTheAppsAndOpensTheirStorePageAndTheMainScreen() throws Exception {
        // replaceFirst changes only the first icon address, so row 0 keeps the placeholder while
        // row 1 loads the real icon.
        AppListServer.reply = AppListServer.reply.replaceFirst("/icon.png", "/missing.png");
        PromotingActivity activity = Robolectric.buildActivity(PromotingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.app_list);
        // A width of 48 px is the loaded icon's, 16 px the placeholder's, so the wait ends once
        // row 1's image has arrived.
        until(() -> list.getChildCount() == 3 && icon(list, 1).getDrawable().getIntrinsicWidth() == 48);
        assertEquals("Family Tree Maker", ((TextView) list.getChildAt(0).findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("Health Diary", ((TextView) list.getChildAt(2).findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("placeholder while an icon is missing", 16, icon(list, 0).getDrawable().getIntrinsicWidth());

        list.getChildAt(1).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.ancestryquiz", market.getDataString());

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedFetchLeavesTheListEmpty() throws Exception {
        AppListServer.reply = null;
        PromotingActivity activity = Robolectric.buildActivity(PromotingActivity.class).setup().get();
        until(() -> !ShadowLog.getLogsForTag("getList Error").isEmpty());
        // On the error path setAdapter is never reached, so the list must still have no adapter.
        assertNull(((ListView) activity.findViewById(R.id.app_list)).getAdapter());
    }
}
