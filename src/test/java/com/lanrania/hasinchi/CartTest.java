/*
 * Checks how Add, plus and minus on ProductDetails change the shown quantity, the cart bars on
 * that page and on SubCategory, and the saved count and total. Each test opens through App under
 * its own user id. One unit of product 2 comes to 85.0, so two units come to 170.0.
 */
package com.lanrania.hasinchi;

import static com.lanrania.hasinchi.App.text;
import static com.lanrania.hasinchi.App.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.volley.NetworkDispatcher;
import com.lanrania.hasinchi.constants.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    // The quantity controls show the quantity, or Add shows; the bar shows the count and total, or hides.
    private static void assertShown(ProductDetails page, String quantity, String count, String total) {
        // A null quantity expects Add visible and the quantity controls gone; a null count expects
        // the bar gone and skips its text.
        assertEquals(quantity == null ? View.VISIBLE : View.GONE, visibility(page, R.id.product_add));
        assertEquals(quantity == null ? View.GONE : View.VISIBLE, visibility(page, R.id.cart_product));
        assertEquals(count == null ? View.GONE : View.VISIBLE, visibility(page, R.id.relative_bottom));
        if (quantity != null) {
            assertEquals(quantity, text(page, R.id.product_quantity1));
        }
        if (count != null) {
            // Joining count and total lets one failure message show both, for example "1 85.0".
            assertEquals(count + " " + total, text(page, R.id.t_count) + " " + text(page, R.id.cart_amount));
        }
    }

    @Test
    public void addPutsOneInTheCartAndShowsTheBar() {
        ProductDetails page = App.open("2", "add");
        App.tap(page, R.id.product_add);
        assertShown(page, "1", "1", "85.0");
        assertEquals("1 85.0", PreferenceUtils.get("cart_count") + " " + PreferenceUtils.get("total"));
        // The launcher's static bar views are updated as well, not only this page's.
        assertEquals("1 85.0", text(SubCategory.t_count) + " " + text(SubCategory.cart_amount));
    }

    @Test
    public void moreAddsOneMore() {
        ProductDetails page = App.open("2", "more");
        App.tap(page, R.id.product_add);
        App.tap(page, R.id.quantity_plus1);
        // Two units give quantity 2, count 2 and 2 × 85.0 = 170.0.
        assertShown(page, "2", "2", "170.0");
        // One request queue serves every tap: its 4 network threads, not 4 more per request.
        assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count() <= 4);
    }

    @Test
    public void lessRemovesOneAndAtOneGivesWayToAddAndEmptiesTheCart() {
        ProductDetails page = App.open("2", "less");
        App.tap(page, R.id.product_add);
        App.tap(page, R.id.quantity_plus1);
        App.tap(page, R.id.quantity_minus1);
        assertShown(page, "1", "1", "85.0");
        // Minus at 1 removes the line: Add returns, the bar hides and both saved values become "".
        App.tap(page, R.id.quantity_minus1);
        assertShown(page, null, null, null);
        assertEquals("", PreferenceUtils.get("cart_count") + PreferenceUtils.get("total"));
    }

    @Test
    public void lessAtOneKeepsTheBarForTheRestOfTheCart() {
        // Product 4 goes into the same user's cart first, so removing product 2 leaves one line at
        // 75.0 and the bar stays.
        App.tap(App.open("4", "rest"), R.id.product_add);
        ProductDetails page = App.open("2", "rest");
        App.tap(page, R.id.product_add);
        App.tap(page, R.id.quantity_minus1);
        assertShown(page, null, "1", "75.0");
    }

    @Test
    public void backShowsTheCartOnSubCategoryAndClosesAndTheProductReopensInTheCart() {
        ProductDetails page = App.open("2", "back");
        App.tap(page, R.id.product_add);
        // Blanked, so the next check proves that the back tap writes the bar afresh.
        SubCategory.t_count.setText("");
        App.tap(page, R.id.img_back);
        assertTrue(page.isFinishing());
        assertEquals(View.VISIBLE, SubCategory.relative_bottom.getVisibility());
        assertEquals("1 85.0", text(SubCategory.t_count) + " " + text(SubCategory.cart_amount));

        // Reopening product 2 for the same user shows it still in the cart at quantity 1.
        page = App.open("2", "back");
        assertShown(page, "1", "1", "85.0");
        SubCategory.t_count.setText("");
        // The system back button must act like the page's back image.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals("1", text(SubCategory.t_count));
    }

    @Test
    public void theCartBarOpensTheCart() {
        ProductDetails page = App.open("2", "cart");
        App.tap(page, R.id.product_add);
        App.tap(page, R.id.relative_bottom);
        // The bar tap starts ViewCartScreen, which, built from that intent, reads the same saved
        // count and total.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ViewCartScreen.class.getName(), next.getComponent().getClassName());
        ViewCartScreen cart = Robolectric.buildActivity(ViewCartScreen.class, next).setup().get();
        assertEquals("1 85.0", App.text(cart, R.id.t_count) + " " + App.text(cart, R.id.cart_amount));
    }
}
