/*
 * Checks the share button. It opens a chooser around a send intent carrying the product's name,
 * first unit, price and description, each between asterisks and followed by the app's share line.
 * The first gallery image is attached through a content Uri.
 */
package com.lanrania.hasinchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lanrania.hasinchi.constants.Apis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareSendsTheProductAndItsFirstImage() throws Exception {
        ProductDetails page = App.open("1", "share");
        page.findViewById(R.id.share_product).performClick();
        // The chooser can start after the click returns, so the test waits for it.
        App.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("*Basmati Rice*\n*1 kg*\n*₹ 110*\n*Long grain aged basmati rice.*\n\n\n" + Apis.shareMessage,
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, not a file path, so the receiving app reads the image through the
        // resolver.
        assertEquals("content", image.getScheme());
        try (InputStream in = page.getContentResolver().openInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Width and one pixel confirm that the file holds the expected image.
            assertEquals(8, bitmap.getWidth());
            assertEquals(0xFFE65100, bitmap.getPixel(3, 3));
        }
    }

    @Test
    public void shareOnAProductWithoutImagesSharesNoOtherProductsImage() {
        // Product 1 is opened first so its images are loaded in this run; sharing product 5 must
        // then start nothing.
        App.open("1", "share");
        ProductDetails page = App.open("5", "share");
        page.findViewById(R.id.share_product).performClick();
        App.awaitReply();
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
