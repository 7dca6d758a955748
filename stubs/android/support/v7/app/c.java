// Stand-in for the support library's activity base, under the name the app calls: the framework's Activity.
package android.support.v7.app;

public class c extends android.app.Activity {
}
