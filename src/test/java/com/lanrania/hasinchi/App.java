/*
 * Drives the app under Robolectric. Its static block points the app at ShopApi. open saves a
 * product and a user, then launches SubCategory and the ProductDetails it starts. tap, awaitReply
 * and waitFor step the main looper until a request's progress dialog has closed.
 */
package com.lanrania.hasinchi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrania.hasinchi.constants.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopapi.ShopApi;

/** Runs the app as its users do: the shop API's stand-in, the launcher SubCategory, and the ProductDetails it opens. */
final class App {
    static {
        try {
            // Must run before Apis initializes, since BASE_URL reads the property only then.
            System.setProperty("hasinchi.api", ShopApi.start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static ProductDetails open(String productId, String userId) {
        // Gives PreferenceUtils its file, so save works before any activity exists.
        new PreferenceUtils(RuntimeEnvironment.getApplication());
        PreferenceUtils.save("id", productId);
        PreferenceUtils.save("user_id", userId);
        SubCategory launcher = Robolectric.buildActivity(SubCategory.class).setup().get();
        // Builds ProductDetails from the very intent SubCategory started, so the page gets what a
        // real launch passes.
        ProductDetails page = Robolectric.buildActivity(ProductDetails.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        awaitReply();
        return page;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Taps a view and waits for the shop's answer, if the tap asked for one. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        awaitReply();
    }

    static void awaitReply() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Done when the latest dialog is not a progress dialog or has closed. With no dialog
            // at all, instanceof is false and the wait ends at once.
            return !(dialog instanceof ProgressDialog) || !dialog.isShowing();
        });
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            // Advances the fake clock and runs posted main-thread work, such as Volley's response
            // delivery.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                // One more idle lets work posted by the finishing callback run before the caller
                // asserts.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
            try {
                // Real time for Volley's network threads, which the fake clock does not drive; 200
                // rounds sleep about 4 seconds before failing.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
