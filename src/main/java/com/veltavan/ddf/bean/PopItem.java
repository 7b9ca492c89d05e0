/*
 * Immutable pair of an int id and a display name, both set once by the constructor.
 */
package com.veltavan.ddf.bean;

/**
 * One choice in a SelectPopupWindow.
 */
public class PopItem {

    private int id;
    private String name;

    public PopItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
