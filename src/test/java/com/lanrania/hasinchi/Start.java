package com.lanrania.hasinchi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn -q test -Dtest=Start): the shop API's stand-in, then the launcher SubCategory as a user opens
 * the app, which opens ProductDetails for the saved product (-Dproduct=ID, -Duser=ID); prints what the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ProductDetails page = App.open(System.getProperty("product", "1"), System.getProperty("user", "1"));
        show(page.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void show(View view, String indent) {
        // Hidden views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no name, because getResourceEntryName needs a real id.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent.
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
