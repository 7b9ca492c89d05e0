/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * a district or county as read from the region data and handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Administrative division code, e.g. "330212". */
    public String getId() {
        return id;
    }

    /** Chinese name, e.g. "鄞州区". */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
