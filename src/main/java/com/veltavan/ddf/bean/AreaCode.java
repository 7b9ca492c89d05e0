/*
 * Immutable picker entry: the constructor sets all five values, only getters expose them, and the
 * class is Serializable with a fixed version.
 */
package com.veltavan.ddf.bean;

import java.io.Serializable;

/**
 * One country or region in the area-code picker. isTop marks the first entry of a group.
 */
public class AreaCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String area;
    private String code;
    private String simpleName;
    private String groupName;
    private boolean top;

    /**
     * Arguments are stored as given, so null strings are kept and later returned by the getters.
     */
    public AreaCode(String area, String code, String simpleName, String groupName, boolean top) {
        this.area = area;
        this.code = code;
        this.simpleName = simpleName;
        this.groupName = groupName;
        this.top = top;
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isTop() {
        return top;
    }
}
