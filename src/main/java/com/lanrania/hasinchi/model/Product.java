/*
 * Carries one product as text fields: identity, category, brand, description, images, origin
 * details, the chosen unit's id, value, prices and discount, the cart quantity and the stock. Only
 * name, home_image and unit_sales_price have getters, the three that SimilarProductAdapter shows.
 * Every other field has a setter only. Prices and quantities stay strings and are never parsed
 * here.
 */
package com.lanrania.hasinchi.model;

import java.util.ArrayList;

public class Product {
    private String id;
    private String name;
    private String category_id;
    private String category_name;
    private String brand_name;
    private String sub_category_id;
    private String sub_category_name;
    private String description;
    /**
     * SimilarProductAdapter passes this straight to Picasso as the image address.
     */
    private String home_image;
    private String shelf_life;
    private String origin;
    private String manufacturer;
    /**
     * Each gallery entry is itself a Product; the setter stores the caller's list, not a copy.
     */
    private ArrayList<Product> gallery_image;
    /**
     * Quantity as text; nothing here checks that it is a number.
     */
    private String cart_qty;
    private String unit_and_price_id;
    private String unit_id;
    private String unit;
    private String unit_value;
    private String unit_mrp;
    /**
     * Text, not a number: SimilarProductAdapter prints it as given after the rupee sign.
     */
    private String unit_sales_price;
    private String discount;
    private String current_stock;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The name shown on a similar-product row, such as "Toor Dal" in ProductPageTest.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHome_image() {
        return home_image;
    }

    public void setHome_image(String home_image) {
        this.home_image = home_image;
    }

    public void setShelf_life(String shelf_life) {
        this.shelf_life = shelf_life;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setGallery_image(ArrayList<Product> gallery_image) {
        this.gallery_image = gallery_image;
    }

    public void setCart_qty(String cart_qty) {
        this.cart_qty = cart_qty;
    }

    public void setUnit_and_price_id(String unit_and_price_id) {
        this.unit_and_price_id = unit_and_price_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_value(String unit_value) {
        this.unit_value = unit_value;
    }

    public void setUnit_mrp(String unit_mrp) {
        this.unit_mrp = unit_mrp;
    }

    public String getUnit_sales_price() {
        return unit_sales_price;
    }

    public void setUnit_sales_price(String unit_sales_price) {
        this.unit_sales_price = unit_sales_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setCurrent_stock(String current_stock) {
        this.current_stock = current_stock;
    }
}
