/*
 * Holds one physical item listed in a bundle: name, picture, recommendation text, and a package
 * price beside a regular price. All five fields are Strings behind getter and setter pairs and
 * start null until set.
 */
package com.jallerex.feimooc.bean;

/**
 *description：套课里的实物商品
 */

public class PackageGoods {
    private String name;
    /**
     * Kept apart from price; neither value is computed from the other here.
     */
    private String packagePrice;
    private String picture;
    private String price;
    private String recommendation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }
}
