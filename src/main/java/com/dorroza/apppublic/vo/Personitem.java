/*
 * One personal centre row: img is a drawable resource id passed to setImageResource, and name is
 * the text shown on the row.
 */
package com.dorroza.apppublic.vo;

public class Personitem {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
