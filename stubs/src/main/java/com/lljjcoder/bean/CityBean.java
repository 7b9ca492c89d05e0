/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * a city (prefecture level) as read from the region data and handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Administrative division code, e.g. "330200". */
    public String getId() {
        return id;
    }

    /** Chinese name, e.g. "宁波市". */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
