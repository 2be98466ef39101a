/*
 * Lays out the cart bar and shows it with the saved count and total only when a cart count has
 * been saved. It then starts ProductDetails whether or not the bar showed.
 */
package com.lanrania.hasinchi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrania.hasinchi.constants.PreferenceUtils;
import com.lanrania.hasinchi.controller.BaseActivity;

// The launcher: the sub-category screen with its cart bar; it opens the product saved in preferences.
public class SubCategory extends BaseActivity {
    /**
     * Static, so the bar stays reachable outside this activity; CartTest reads these views.
     */
    public static RelativeLayout relative_bottom;
    public static TextView t_count, cart_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first: BaseActivity creates the PreferenceUtils that the get calls below need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_bar);
        relative_bottom = findViewById(R.id.relative_bottom);
        t_count = findViewById(R.id.t_count);
        cart_amount = findViewById(R.id.cart_amount);
        if (!PreferenceUtils.get("cart_count").isEmpty()) {
            relative_bottom.setVisibility(View.VISIBLE);
            t_count.setText(PreferenceUtils.get("cart_count"));
            cart_amount.setText(PreferenceUtils.get("total"));
        }
        startActivity(new Intent(SubCategory.this, ProductDetails.class));
    }
}
