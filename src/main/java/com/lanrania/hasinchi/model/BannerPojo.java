/*
 * Holds one gallery image address that ProductSliderAdapter loads into a page.
 */
package com.lanrania.hasinchi.model;

public class BannerPojo {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
