/*
 * Holds one recommended course as plain mutable properties. Each private field is read and written
 * only through its matching getter and setter, with no validation or conversion, so every value
 * stays a String (numeric-looking ones included) and is null until set.
 */
package com.jallerex.feimooc.bean;

/**
 *description：首页猜你喜欢，/Course/guessYouLike
 */

public class GuessYouLike {
    private String category_name;
    private String largePicture;
    /**
     * Price is kept as text, so any arithmetic on it needs parsing by the caller first.
     */
    private String price;
    private String studentNum;
    private String title;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
