/*
 * Checks what ProductDetails shows: name, description, gallery with position dots, unit list and
 * price, and similar products. It also checks the toasts and dialogs for an unknown product, an
 * unreachable shop and no internet. In these tests product 1 has two gallery images and units of 1
 * kg at 110 and 5 kg at 520.
 */
package com.lanrania.hasinchi;

import static com.lanrania.hasinchi.App.text;
import static com.lanrania.hasinchi.App.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrania.hasinchi.constants.Apis;
import com.lanrania.hasinchi.constants.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    /**
     * Returns the drawable resource a dot's image was created from, read through Robolectric's
     * shadow, for comparison with R.drawable.active_dot.
     */
    private static int dot(ProductDetails page, int index) {
        LinearLayout dots = page.findViewById(R.id.SliderDots);
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTheSavedProductFromTheLauncher() {
        ProductDetails page = App.open("1", "open");
        // The latest dialog is the request's progress dialog, shown and then closed once the reply
        // arrived.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Basmati Rice", text(page, R.id.product_name));
        assertEquals("Long grain aged basmati rice.", text(page, R.id.product_description));
        assertEquals(2, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.SliderDots)).getChildCount());
        // Only the first page's dot is active on opening.
        assertEquals(R.drawable.active_dot, dot(page, 0));
        assertEquals(R.drawable.non_active_dot, dot(page, 1));
        RecyclerView units = page.findViewById(R.id.product_unit_list);
        assertEquals("1 kg  ₹ 110", text(units.getChildAt(0)));
        assertEquals("5 kg  ₹ 520", text(units.getChildAt(1)));
        // The first unit's price shows because the unit adapter selects it on creation.
        assertEquals("₹ 110", text(page, R.id.product_unit_price));
        assertEquals(View.VISIBLE, visibility(page, R.id.product_add));
        assertEquals(View.GONE, visibility(page, R.id.cart_product));
        assertEquals(View.GONE, visibility(page, R.id.relative_bottom));
    }

    @Test
    public void anUnknownProductOrAnUnreachableShopShowsAToast() {
        ProductDetails page = App.open("99", "unknown");
        // Product 99 gets "Product not found", and the name field stays empty.
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(page, R.id.product_name));

        String shop = Apis.BASE_URL;
        // BASE_URL is static and shared by every test in this JVM, so the finally block restores
        // it for the tests that follow.
        Apis.BASE_URL = "http://127.0.0.1:1/api/";
        try {
            App.open("1", "unreachable");
        } finally {
            Apis.BASE_URL = shop;
        }
        // The failed connection shows a toast whose text contains "Error".
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
    }

    @Test
    public void slidingTheGalleryMovesTheActiveDot() {
        ProductDetails page = App.open("1", "slide");
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After moving to page 1 the dots swap: the first becomes inactive and the second active.
        assertEquals(R.drawable.non_active_dot, dot(page, 0));
        assertEquals(R.drawable.active_dot, dot(page, 1));
    }

    @Test
    public void choosingAUnitShowsItAndAddsIt() {
        ProductDetails page = App.open("1", "unit");
        ((RecyclerView) page.findViewById(R.id.product_unit_list)).getChildAt(1).performClick();
        // The tapped second row makes 5 kg current, and its cart quantity "0" shows before any
        // add.
        assertEquals("5 kg", text(page, R.id.product_units));
        assertEquals("₹ 520", text(page, R.id.product_unit_price));
        assertEquals("0", text(page, R.id.product_quantity1));
        App.tap(page, R.id.product_add);
        // One unit of 5 kg at 520 brings the total to 520.0.
        assertEquals("520.0", text(page, R.id.cart_amount));
    }

    @Test
    public void similarProductsShowNameImageAndPrice() {
        final RecyclerView similar = App.open("1", "similar").findViewById(R.id.similarproduct_list);
        // Picasso loads asynchronously, so the test waits until the second row's image is set
        // before counting.
        App.waitFor(() -> ((ImageView) similar.getChildAt(1).findViewById(R.id.similar_image)).getDrawable() != null);
        assertEquals(2, similar.getChildCount());
        assertEquals("Toor Dal", text(similar.getChildAt(0).findViewById(R.id.similar_name)));
        assertEquals("₹ 75", text(similar.getChildAt(1).findViewById(R.id.similar_price)));
    }

    @Test
    public void withoutInternetThePageAndTheQuantityButtonsShowTheDialogAndPostNothing() {
        ProductDetails page = App.open("2", "offline");
        App.tap(page, R.id.product_add);
        // Done after one online add, so the quantity buttons are visible. A null active network
        // makes checkInterNet report offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        App.tap(page, R.id.quantity_plus1);
        Dialog moreDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(moreDialog.isShowing());
        App.tap(page, R.id.quantity_minus1);
        // Minus raises a fresh no-internet alert instead of leaving the plus alert as the latest.
        assertNotSame(moreDialog, ShadowAlertDialog.getLatestAlertDialog());
        // Still "1": neither offline tap changed the saved cart.
        assertEquals("1", PreferenceUtils.get("cart_count"));

        page = App.open("1", "offline");
        // Opening offline shows the alert and leaves the page empty.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("", text(page, R.id.product_name));
    }
}
