package com.veltavan.ddf.bean;

import java.io.Serializable;

/**
 * A saved address. type is set by the screens (DdfConstants.flagOn / flagOff) to pick edit or add mode.
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String address;
    private int type;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
