/*
 * Fills the cart bar layout from the saved count and total and always makes it visible, even when
 * nothing is saved and both texts are empty.
 */
package com.lanrania.hasinchi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrania.hasinchi.constants.PreferenceUtils;
import com.lanrania.hasinchi.controller.BaseActivity;

// The cart screen: the saved cart's item count and total.
public class ViewCartScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the get calls: BaseActivity sets up the preferences they read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_bar);
        findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.t_count)).setText(PreferenceUtils.get("cart_count"));
        ((TextView) findViewById(R.id.cart_amount)).setText(PreferenceUtils.get("total"));
    }
}
