/*
 * Shows one product's detail screen and keeps its cart controls in step with the server. onCreate
 * binds the views and restores the cart summary bar from saved preferences. Unless checkInterNet()
 * reports true, it posts a getProduct request, and the response goes to getProductResponce. That
 * method fills the name, the description, the image slider with its dots, the unit/price list and
 * a horizontal list of similar products, then wires the share and quantity buttons. The add, plus
 * and minus buttons call addToCart, whose reply updates the saved cart_count and total, this
 * screen's bar and SubCategory's static bar.
 */
package com.lanrania.hasinchi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrania.hasinchi.adpters.ProductSliderAdapter;
import com.lanrania.hasinchi.adpters.ShowUnitPriceAdapter;
import com.lanrania.hasinchi.adpters.SimilarProductAdapter;
import com.lanrania.hasinchi.constants.Apis;
import com.lanrania.hasinchi.constants.GlobalMethods;
import com.lanrania.hasinchi.constants.PreferenceUtils;
import com.lanrania.hasinchi.controller.BaseActivity;
import com.lanrania.hasinchi.model.BannerPojo;
import com.lanrania.hasinchi.model.Product;
import com.lanrania.hasinchi.model.Units;
import com.lanrania.hasinchi.utilitys.MyLog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for a single product, loaded by the product id held in BaseActivity.preferenceUtils.
 * Most display views and the selected-unit fields are static, so they belong to the class and not
 * to one screen instance.
 */
public class ProductDetails extends BaseActivity {
    ImageView img_back;
    RecyclerView product_unit_list, similarproduct_list;
    private TextView product_name, product_description;
    private ImageView share_product;
    private Context mContext;
    private LinearLayout select_varient;
    /**
     * Units of the displayed product. Each parse replaces it with a new list, which is then handed
     * to ShowUnitPriceAdapter.
     */
    private ArrayList<Units> UnitAndPriceList = new ArrayList<>();
    /**
     * Static views assigned in onCreate. They point at the views of the most recently created
     * instance of this screen.
     */
    public static     TextView product_units, product_unit_price, product_quantity1,t_count,cart_amount;
    TextView product_add;
    private ImageView quantity_plus1, quantity_minus1;
    /**
     * Working quantity. The plus and minus handlers re-read it from product_quantity1's text on
     * each click, and a successful first add resets it to 1.
     */
    int counter = 0;

    /**
     * Similar products from the last response. It is reassigned on each parse before being filled.
     */
    public static ArrayList<Product> productArrayList = new ArrayList<Product>();
    /**
     * Gallery images for the slider. It also bounds the dot loop in onPageSelected and supplies
     * the first image for sharing.
     */
    public List<BannerPojo> bannersList = new ArrayList<>();
    private GestureDetector mGestureDetector;
    LinearLayout cart_product;
    public static RelativeLayout relative_bottom;
    public static ArrayList<Product> GalleryImages_list = new ArrayList<>();


    /**
     * Sent unchanged as unit_id, unit_value and unit by addToCart. This class only reads them, so
     * each request carries whatever values they hold when Volley builds its params.
     */
    public static String unit_id = "", unit_value = "", unit = "";
    /**
     * Per-unit price that the plus and minus handlers multiply by counter to show a provisional
     * cart amount.
     */
    public static Double ProductSingleunit_price = 0.0;

    public static ViewPager viewPager;
    public static LinearLayout sliderDotspanel;
    /**
     * One indicator per banner, rebuilt on each parse. onPageSelected indexes it by page position.
     */
    public static ImageView[] dots;
    public static ProductSliderAdapter viewPagerAdapter;

    public static Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productinfodetails);
        mContext = this;
        select_varient = findViewById(R.id.select_varient);
        t_count = findViewById(R.id.t_count);
        product_add = findViewById(R.id.product_add);
        cart_product = findViewById(R.id.cart_product);
        cart_amount = findViewById(R.id.cart_amount);
        relative_bottom = findViewById(R.id.relative_bottom);
        share_product = findViewById(R.id.share_product);
        product_name = findViewById(R.id.product_name);
        product_units = findViewById(R.id.product_units);
        product_unit_price = findViewById(R.id.product_unit_price);
        product_description = findViewById(R.id.product_description);
        quantity_plus1 = findViewById(R.id.quantity_plus1);
        quantity_minus1 = findViewById(R.id.quantity_minus1);

        product_quantity1 = findViewById(R.id.product_quantity1);


        mGestureDetector = new GestureDetector(ProductDetails.this, simpleOnGestureListener);
        product_unit_list = findViewById(R.id.product_unit_list);
        // A grid with a span of 1 lays the units out in a single column. Nested scrolling is
        // turned off so the list scrolls with its parent.
        GridLayoutManager unitLayoutManager = new GridLayoutManager(ProductDetails.this, 1);
        product_unit_list.setLayoutManager(unitLayoutManager);
        product_unit_list.setNestedScrollingEnabled(false);

        similarproduct_list = findViewById(R.id.similarproduct_list);
        similarproduct_list.setLayoutManager(new LinearLayoutManager(ProductDetails.this, LinearLayoutManager.HORIZONTAL, false));
        similarproduct_list.setNestedScrollingEnabled(false);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before leaving, copies the saved count and total into SubCategory's static bar,
                // so the previous screen shows the totals changed here. If nothing is saved, that
                // bar is left as it was.
                if (!PreferenceUtils.get("cart_count").isEmpty()) {
                    SubCategory.relative_bottom.setVisibility(View.VISIBLE);
                    SubCategory.t_count.setText(PreferenceUtils.get("cart_count"));
                    SubCategory.cart_amount.setText(PreferenceUtils.get("total"));

                }
                fromtoBack();

            }
        });


        // Shows the bar from saved values at once, before any network reply arrives.
        if (!PreferenceUtils.get("cart_count").isEmpty()) {
            relative_bottom.setVisibility(View.VISIBLE);
            t_count.setText(PreferenceUtils.get("cart_count"));
            cart_amount.setText(PreferenceUtils.get("total"));
        }

        // When checkInterNet() returns true, only the dialog appears and no product request is
        // sent.
        if (checkInterNet()) {
            noInternetdialog();
        } else {
            // The slider views are looked up after this call. That works because Volley delivers
            // the reply on the main thread after onCreate has returned.
            getProduct(ProductDetails.this);
        }
        timer= new Timer();
        viewPager= findViewById(R.id.viewPager);
        sliderDotspanel=findViewById(R.id.SliderDots);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

            }

            // Resets every dot to inactive, then marks the selected one. bannersList and dots are
            // built in the same parse, so their sizes match.
            public void onPageSelected(int position) {
                for (int i = 0; i < bannersList.size(); i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(ProductDetails.this, R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(ProductDetails.this, R.drawable.active_dot));
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tapping the summary bar opens the cart screen.
        relative_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductDetails.this, ViewCartScreen.class);
                startActivity(intent);

            }
        });
        product_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call "1" tells the addToCart reply to set the quantity to 1 and swap the Add
                // button for the quantity controls.
                addToCart(ProductDetails.this, "add", "1");
            }
        });
}



    /**
     * Posts the product request with a progress dialog showing. When the reply's status is "true",
     * the raw string goes to getProductResponce, which parses it again. Otherwise the server
     * message is shown as a toast. A parse failure is only printed. A network error dismisses the
     * dialog and shows the error text.
     */
    private void getProduct(final Context context) {
        showProgressDialog();
        final RequestQueue queue = GlobalMethods.requestQueue(context);
        final StringRequest request = new StringRequest(Request.Method.POST, Apis.BASE_URL + "getProduct",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mylog(response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("status").equals("true")) {
                                getProductResponce(response);
                            } else {
                                globalToast(jsonObject.optString("message"));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                globalToast(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("vendor_id", "4d54513d");
                data.put("product_id", BaseActivity.preferenceUtils.getID());
                data.put("user_id", BaseActivity.preferenceUtils.getUserID());
                MyLog.d("=====data=2==" + data.toString());
                return data;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Auth", "4d6d4933595759324f4467795a4441344e7a6c6d596d497a4d4759354d4446684e324a69596a5534596d553d");
                return headers;
            }
        };
        MyLog.d("=====data===" + request.toString());
        queue.add(request);
    }


    /**
     * Fills the whole screen from one reply. Any exception, including a missing array that makes
     * optJSONArray return null, jumps to the final catch. Later steps, such as wiring the share
     * and quantity listeners, are then skipped.
     */
    private void getProductResponce(final String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray data_array = object.optJSONArray("data");
            if (data_array.length() > 0) {
                for (int i = 0; i < data_array.length(); i++) {
                    JSONObject data_object = data_array.optJSONObject(i);

                    final Product product = new Product();
                    // These are set for each element of data. With several elements, the last one
                    // stays on screen.
                    product_name.setText(data_object.optString("name") );
                    product_description.setText(data_object.optString("description") );

                    product.setId(data_object.optString("id"));
                    product.setName(data_object.optString("name"));
                    product.setCategory_id(data_object.optString("category_id"));
                    product.setCategory_name(data_object.optString("category_name"));
                    product.setBrand_name(data_object.optString("brand_name"));
                    product.setSub_category_id(data_object.optString("sub_category_id"));
                    product.setSub_category_name(data_object.optString("sub_category_name"));
                    product.setDescription(data_object.optString("description"));
                    product.setHome_image(data_object.optString("home_image"));
                    product.setShelf_life(data_object.optString("shelf_life"));
                    product.setOrigin(data_object.optString("origin"));
                    product.setManufacturer(data_object.optString("manufacturer"));

                    JSONArray gallery_array = data_object.optJSONArray("gallery_image");
                    // The banner lists are replaced only when the gallery is non-empty. An empty
                    // gallery keeps the previous slider.
                    if (gallery_array.length() > 0) {
                        GalleryImages_list = new ArrayList<>();

                        bannersList = new ArrayList<>();


                        for (int j = 0; j < gallery_array.length(); j++) {
                            JSONObject gallery_object = gallery_array.optJSONObject(j);
                            BannerPojo mPojo = new BannerPojo();
                            mPojo.setImage(gallery_object.optString("image"));

                            bannersList.add(mPojo);
                        }

                        if (bannersList.size() != 0) {
                            // A new adapter resets the pager to the first page.
                            viewPagerAdapter = new ProductSliderAdapter(mContext, bannersList,"2");
                            viewPager.setAdapter(viewPagerAdapter);

                            // The panel is cleared before the dots are added, so a repeated parse
                            // does not stack a second set.
                            dots = new ImageView[bannersList.size()];
                            sliderDotspanel.removeAllViews();
                            for (int j = 0; j < bannersList.size(); j++) {

                                dots[j] = new ImageView(mContext);
                                dots[j].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.non_active_dot));

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );

                                // Margins are in pixels: 8 on the left and right of each dot.
                                params.setMargins(8, 0, 8, 0);

                                sliderDotspanel.addView(dots[j], params);

                            }

                            // Marks the first dot to match page 0, which the new adapter shows.
                            dots[0].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.active_dot));


                        }
                    }


                    UnitAndPriceList = new ArrayList<>();
                    JSONArray unit_details_array = data_object.optJSONArray("unit_details");


                    for (int j = 0; j < unit_details_array.length(); j++) {
                        JSONObject unit_details_object = unit_details_array.optJSONObject(j);

                        Units units = new Units();
                        units.setUnit_and_price_id(unit_details_object.optString("unit_and_price_id"));
                        units.setCart_qty(unit_details_object.optString("cart_qty"));
                        units.setUnit_id(unit_details_object.optString("unit_id"));
                        units.setUnit_name(unit_details_object.optString("unit"));
                        units.setUnit_value(unit_details_object.optString("unit_value"));
                        units.setMrp(unit_details_object.optString("unit_mrp"));
                        units.setSelling_price(unit_details_object.optString("unit_sales_price"));
                        units.setDiscount(unit_details_object.optString("discount"));
                        units.setStock_status(unit_details_object.optString("current_stock"));
                        // Only the first unit decides the initial state. A cart_qty of "0" shows
                        // the Add button and hides the bar. Any other text, such as "3" or an
                        // empty string, shows the quantity controls and the bar.
                        if (j==0 )
                        {

                            if (unit_details_object.optString("cart_qty").equals("0") )
                           {
                               showVisibilty("0");
                               mylog("================2");
                           }
                            else
                            {
                                mylog("================1"+ unit_details_object.optString("cart_qty"));
                                showVisibilty("1");

                            }

                        }

                        UnitAndPriceList.add(units);


                    }
                    // This runs after showVisibilty, so a saved non-empty cart_count makes the bar
                    // visible again even when the first unit had cart_qty "0".
                    if (UnitAndPriceList.size() != 0) {
                        product_unit_list.setAdapter(new ShowUnitPriceAdapter(ProductDetails.this, UnitAndPriceList,"1"));
                        if (!PreferenceUtils.get("cart_count").isEmpty()) {
                            relative_bottom.setVisibility(View.VISIBLE);
                            t_count.setText(PreferenceUtils.get("cart_count"));
                            cart_amount.setText(PreferenceUtils.get("total"));

                        }

                    }  product.setGallery_image(GalleryImages_list);
                }

            }
            // Builds the similar-product list from the reply's similar_product array.
            productArrayList = new ArrayList<>();
            JSONArray similar_product_array = object.optJSONArray("similar_product");
            if (similar_product_array.length() > 0) {
                for (int i = 0; i < similar_product_array.length(); i++) {
                    JSONObject similar_product_object = similar_product_array.optJSONObject(i);

                    final Product product = new Product();
                    product.setId(similar_product_object.optString("id"));
                    product.setName(similar_product_object.optString("name"));
                    product.setCategory_id(similar_product_object.optString("category_id"));
                    product.setCategory_name(similar_product_object.optString("category_name"));
                    product.setBrand_name(similar_product_object.optString("brand_name"));
                    product.setSub_category_id(similar_product_object.optString("sub_category_id"));
                    product.setSub_category_name(similar_product_object.optString("sub_category_name"));
                    product.setDescription(similar_product_object.optString("description"));
                    product.setHome_image(similar_product_object.optString("home_image"));
                    product.setShelf_life(similar_product_object.optString("shelf_life"));
                    product.setOrigin(similar_product_object.optString("origin"));
                    product.setManufacturer(similar_product_object.optString("manufacturer"));
                    JSONArray unit_details_array = similar_product_object.optJSONArray("unit_details");

                    // Each pass overwrites the same fields, so a similar product keeps only its
                    // last unit. With units 500 g and then 1 kg, it holds the 1 kg values.
                    for (int j = 0; j < unit_details_array.length(); j++) {
                        JSONObject unit_details_object = unit_details_array.optJSONObject(j);


                        product.setCart_qty(unit_details_object.optString("cart_qty"));
                        product.setUnit_and_price_id(unit_details_object.optString("unit_and_price_id"));
                        product.setUnit_id(unit_details_object.optString("unit_id"));
                        product.setUnit(unit_details_object.optString("unit"));
                        product.setUnit_value(unit_details_object.optString("unit_value"));
                        product.setUnit_mrp(unit_details_object.optString("unit_mrp"));
                        product.setUnit_sales_price(unit_details_object.optString("unit_sales_price"));
                        product.setDiscount(unit_details_object.optString("discount"));
                        product.setCurrent_stock(unit_details_object.optString("current_stock"));

                    }
                    productArrayList.add(product);
                }
                // The adapter is set only when there are items. An empty reply leaves any earlier
                // list in place.
                if (productArrayList.size() != 0) {
                    similarproduct_list.setAdapter(new SimilarProductAdapter(ProductDetails.this, productArrayList));
                }
            }
            share_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Reads the texts shown when the share button is tapped, not when the reply
                    // arrived.
                    String name = product_name.getText().toString();
                    String units = product_units.getText().toString();
                    String unit_price = product_unit_price.getText().toString();
                    String description = product_description.getText().toString();

                // Each field is wrapped in asterisks on its own line, and Apis.shareMessage
                // follows after blank lines.
                String totalcontent = "*"+name + "*" + "\n" + "*"+units + "*" + "\n" + "*"+unit_price + "*" +"\n"+"*"+description + "*"+"\n\n\n"+Apis.shareMessage;

                    // Without a gallery image, nothing is shared.
                    if (bannersList.isEmpty()) {
                        return;
                    }
                    // Loads the first banner as a bitmap. On success it sends ACTION_SEND with the
                    // text and a local URI for the image. The URI permission flags let the
                    // receiving app open that file. If loading fails, nothing happens.
                    Picasso.with(mContext).load(bannersList.get(0).getImage()).into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Intent in = new Intent(Intent.ACTION_SEND);
                            in.setType("image/*");
                            in.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
                            in.putExtra(Intent.EXTRA_TEXT, totalcontent);
                            // Adding attachment
                            in.putExtra(Intent.EXTRA_STREAM, Apis.getLocalBitmapUri(bitmap, mContext));
                            in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            in.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(Intent.createChooser(in, mContext.getResources().getString(R.string.app_name)));
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });

                }
            });






            quantity_minus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity is re-read from the screen. Because addToCart may have reset
                    // it, the text is taken as the source of truth.
                    counter = Integer.parseInt(product_quantity1.getText().toString());
                    // Above 1, the quantity drops and a provisional amount is shown. At price
                    // 45.0, going from 3 to 2 shows "2" and "90.0". The addToCart reply then
                    // replaces the count and amount with the server's values.
                    if (counter > 1) {
                        counter--;
                        product_quantity1.setText(String.valueOf(counter));
                        t_count.setText(String.valueOf(counter));
                        cart_amount.setText(String.valueOf(counter * ProductSingleunit_price));
                        if (BaseActivity.checkInterNet()) {
                           noInternetdialog();


                        }  else {
                            addToCart(ProductDetails.this, "remove", "2");                        }

                    } else {
                        // At 1 or below, the controls are hidden and Add is shown. counter is not
                        // decremented, so the provisional text shows the current value, such as
                        // "1". A remove is still sent.
                        relative_bottom.setVisibility(View.GONE);
                        cart_product.setVisibility(View.GONE);
                        product_add.setVisibility(View.VISIBLE);
                        t_count.setText(String.valueOf(counter));
                        cart_amount.setText(String.valueOf(counter * ProductSingleunit_price));
                        if (BaseActivity.checkInterNet()) {
                            noInternetdialog();


                        }  else {
                            addToCart(ProductDetails.this, "remove", "2");                        }
                    }
                }
            });
            // Increments the quantity, shows the controls and sends an add. For example, 1 becomes
            // 2, and at price 45.0 the amount shows "90.0" until the server reply replaces it.
            quantity_plus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    counter = Integer.parseInt(product_quantity1.getText().toString());
                    counter++;
                    product_quantity1.setText(String.valueOf(counter));
                    t_count.setText(String.valueOf(counter));
                    cart_amount.setText(String.valueOf(counter * ProductSingleunit_price ));
                    showVisibilty("1");
                    if (BaseActivity.checkInterNet()) {
                        noInternetdialog();


                    }  else {
                        addToCart(ProductDetails.this, "add", "2");                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reports every single tap as handled.
     */
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    };

    /**
     * Same refresh of SubCategory's bar as the back button, done after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!PreferenceUtils.get("cart_count").isEmpty()) {
            SubCategory.relative_bottom.setVisibility(View.VISIBLE);
            SubCategory.t_count.setText(PreferenceUtils.get("cart_count"));
            SubCategory.cart_amount.setText(PreferenceUtils.get("total"));

        }
        fromtoBack();
    }


    /**
     * Posts an add or remove (mtype) for the current product and unit. call "1" comes from the Add
     * button, and "2" from plus and minus. The reply is acted on only when status is "true". A
     * cart_count that is not empty, "0" or "null" counts as a live cart: the count and total are
     * saved and shown on both bars. Any other count clears the saved values and returns the screen
     * to the Add button.
     */
    private void addToCart(final Context context, final String mtype, final String call) {
        // Stores the dialog in the shared progressDialog field, so each call replaces the previous
        // reference.
        progressDialog = GlobalMethods.createProgressDialog(context);
        progressDialog.show();
        RequestQueue queue = GlobalMethods.requestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, Apis.BASE_URL + "addToCart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mylog(response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("status").equals("true")) {
                                JSONObject data_Object = jsonObject.optJSONObject("data");

                                // A JSON null comes back from optString as the text "null", so it
                                // is treated like an empty cart.
                                if (!data_Object.optString("cart_count").isEmpty() && !data_Object.optString("cart_count").equals("0")&&!data_Object.optString("cart_count").equals("null") )
                                {
                                    relative_bottom.setVisibility(View.VISIBLE);

                                    PreferenceUtils.save("cart_count", data_Object.optString("cart_count"));
                                    PreferenceUtils.save("total", data_Object.optString("total"));

                                    t_count.setText(data_Object.optString("cart_count"));
                                    cart_amount.setText(data_Object.optString("total"));
                                    // SubCategory's bar is read back from preferences just saved,
                                    // so both screens show the same values.
                                    SubCategory.t_count.setText(PreferenceUtils.get("cart_count"));
                                    SubCategory.cart_amount.setText(PreferenceUtils.get("total"));

                                    // A first add sets the quantity to 1 and shows the controls.
                                    // For plus and minus, the current Add visibility is kept: if
                                    // Add is showing, it stays; otherwise the controls stay.
                                    if (call.equalsIgnoreCase("1")) {
                                        counter = 1;
                                        product_quantity1.setText(String.valueOf(counter));

                                        product_add.setVisibility(View.GONE);
                                        cart_product.setVisibility(View.VISIBLE);
                                    }
                                    else if( product_add.getVisibility() == View.VISIBLE)
                                    {
                                        product_add.setVisibility(View.VISIBLE);
                                        cart_product.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        product_add.setVisibility(View.GONE);

                                        cart_product.setVisibility(View.VISIBLE);
                                    }
                                }

                                else
                                {
                                    // An empty or zero cart saves empty strings, which the isEmpty
                                    // checks elsewhere treat as having no cart.
                                    PreferenceUtils.save("cart_count", "");
                                    PreferenceUtils.save("total", "");
                                    relative_bottom.setVisibility(View.GONE);
                                    cart_product.setVisibility(View.GONE);
                                    product_add.setVisibility(View.VISIBLE);

                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                globalToast(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("vendor_id", "4d54513d");
                data.put("user_id", BaseActivity.preferenceUtils.getUserID());
                data.put("product_id", BaseActivity.preferenceUtils.getID());
                data.put("unit_id", unit_id);
                data.put("unit_value", unit_value);
                data.put("unit", unit);
                data.put("type", mtype);
                mylog("=====" + data.toString());

                return data;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Auth", "4d6d4933595759324f4467795a4441344e7a6c6d596d497a4d4759354d4446684e324a69596a5534596d553d");
                return headers;
            }
        };
        mylog("===1===" + request.toString());

        queue.add(request);
        mylog("===2===" + queue.toString());

    }

    /**
     * "1" shows the quantity controls and the bar. Any other value hides both and shows the Add
     * button.
     */
    private void showVisibilty(String check) {

        if (check.equals("1"))
        {

            product_add.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            relative_bottom.setVisibility(View.VISIBLE);
            mylog("================3");
        }  else
        {

            mylog("====444444444444============4");

            relative_bottom.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            product_add.setVisibility(View.VISIBLE);
        }
    }


}
