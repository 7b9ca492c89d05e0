package com.veltavan.ddf.bean;

import java.io.Serializable;

/**
 * An industry from R.array.industry. The id is numeric text.
 */
public class Industry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public Industry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
