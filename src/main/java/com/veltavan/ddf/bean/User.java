package com.veltavan.ddf.bean;

import java.io.Serializable;

/**
 * The logged-in user. UserStore keeps it as JSON, so every field here survives a save and load;
 * acceptAddress and acceptAddressLonglat are kept for that reason only.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String username;
    private String alias;
    private String photo;
    private String phone;
    private String email;
    private int aptitudeStatus;
    private int identifyStatus;
    private String acceptAddress;
    private String acceptAddressLonglat;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setAptitudeStatus(int aptitudeStatus) {
        this.aptitudeStatus = aptitudeStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }
}
