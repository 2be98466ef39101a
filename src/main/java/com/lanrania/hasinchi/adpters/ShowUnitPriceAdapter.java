/*
 * Lists a product's unit options, one row each with value, name and price. Tapping a row makes
 * that unit the current one by copying its id, value, name and parsed price into ProductDetails'
 * static fields and views. The first unit becomes current as soon as the adapter is built, so the
 * page shows a price before any tap.
 */
package com.lanrania.hasinchi.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrania.hasinchi.ProductDetails;
import com.lanrania.hasinchi.R;
import com.lanrania.hasinchi.model.Units;

import java.util.ArrayList;

public class ShowUnitPriceAdapter extends RecyclerView.Adapter<ShowUnitPriceAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Units> unitsList;

    public ShowUnitPriceAdapter(Context context, ArrayList<Units> unitsList, String type) {
        this.context = context;
        this.unitsList = unitsList;
        // An empty list throws IndexOutOfBoundsException here.
        selectUnit(unitsList.get(0));
    }

    // The chosen unit is the one ProductDetails shows, adds and removes.
    private void selectUnit(Units units) {
        ProductDetails.unit_id = units.getUnit_id();
        ProductDetails.unit_value = units.getUnit_value();
        ProductDetails.unit = units.getUnit_name();
        // Needs numeric text: "110" becomes 110.0. Anything else, null included, throws before the
        // views below change.
        ProductDetails.ProductSingleunit_price = Double.parseDouble(units.getSelling_price());
        // ProductDetails' static views must already be set, or these calls throw
        // NullPointerException.
        ProductDetails.product_units.setText(units.getUnit_value() + " " + units.getUnit_name());
        ProductDetails.product_unit_price.setText("₹ " + units.getSelling_price());
        ProductDetails.product_quantity1.setText(units.getCart_qty());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.unit_price_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Units units = unitsList.get(position);
        // Value "1", name "kg" and price "110" read "1 kg  ₹ 110", with two spaces before the
        // rupee sign.
        holder.unit_price.setText(units.getUnit_value() + " " + units.getUnit_name() + "  ₹ " + units.getSelling_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectUnit(units);
            }
        });
    }

    @Override
    public int getItemCount() {
        return unitsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView unit_price;

        public ViewHolder(View itemView) {
            super(itemView);
            unit_price = itemView.findViewById(R.id.unit_price);
        }
    }
}
