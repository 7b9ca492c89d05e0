/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * a province or municipality as read from the region data and handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String id;
    private final String name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Administrative division code, e.g. "330000". */
    public String getId() {
        return id;
    }

    /** Chinese name, e.g. "浙江省". */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
