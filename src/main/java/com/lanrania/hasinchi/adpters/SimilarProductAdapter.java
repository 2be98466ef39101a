/*
 * Binds each related product to a row that shows its image, name and price, all taken from the
 * Product at that row's position in the caller's list.
 */
package com.lanrania.hasinchi.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.hasinchi.R;
import com.lanrania.hasinchi.model.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SimilarProductAdapter extends RecyclerView.Adapter<SimilarProductAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself, not a copy, so changes to it show only once the adapter is
     * notified.
     */
    private ArrayList<Product> productList;

    public SimilarProductAdapter(Context context, ArrayList<Product> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params and leaves
        // attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.similar_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = productList.get(position);
        holder.similar_name.setText(product.getName());
        // The price is shown as sent, so "75" reads "₹ 75".
        holder.similar_price.setText("₹ " + product.getUnit_sales_price());
        // Picasso loads asynchronously, so the image can appear after binding; ProductPageTest
        // waits for it.
        Picasso.with(context).load(product.getHome_image()).into(holder.similar_image);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView similar_image;
        TextView similar_name, similar_price;

        public ViewHolder(View itemView) {
            super(itemView);
            similar_image = itemView.findViewById(R.id.similar_image);
            similar_name = itemView.findViewById(R.id.similar_name);
            similar_price = itemView.findViewById(R.id.similar_price);
        }
    }
}
