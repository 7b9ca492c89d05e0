/*
 * Read-only record: it declares getters but no constructor or setters, so its fields are set from
 * outside the class and read null or 0 until then; being Serializable, it can be passed as one
 * serialized object.
 */
package com.veltavan.ddf.bean;

import java.io.Serializable;

/**
 * A customer or factory of the user.
 */
public class Customer implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String companyName;
    private String companyAddress;
    private String contactName;
    private String contactPhone;
    private String contactEmail;

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
