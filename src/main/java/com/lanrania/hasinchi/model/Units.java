/*
 * One unit-and-price option of a product, all as text. When a unit is chosen, ShowUnitPriceAdapter
 * reads its id, value, name, selling price and cart quantity; the remaining fields have setters
 * only.
 */
package com.lanrania.hasinchi.model;

public class Units {
    private String unit_and_price_id;
    /**
     * Shown as given in the quantity view, such as "0" in ProductPageTest before Add is tapped.
     */
    private String cart_qty;
    private String unit_id;
    private String unit_name;
    private String unit_value;
    private String mrp;
    /**
     * Must parse as a double, since choosing the unit parses it: "520" becomes 520.0.
     */
    private String selling_price;
    private String discount;
    private String stock_status;

    public void setUnit_and_price_id(String unit_and_price_id) {
        this.unit_and_price_id = unit_and_price_id;
    }

    public String getCart_qty() {
        return cart_qty;
    }

    public void setCart_qty(String cart_qty) {
        this.cart_qty = cart_qty;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_value() {
        return unit_value;
    }

    public void setUnit_value(String unit_value) {
        this.unit_value = unit_value;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }
}
