/*
 * Mutable holder with one getter and setter per field and no validation; an unset field reads
 * null.
 */
package com.veltavan.ddf.bean;

/**
 * Real-name verification data: name, ID number and the three ID photo URLs.
 */
public class Identify {

    private String name;
    /**
     * idCard is stored as given; nothing here checks it, for example with RegexUtil.isIdCardNo.
     */
    private String idCard;
    /**
     * The photo fields hold whatever text is set; the setters do not check that it is a URL.
     */
    private String idPicFront;
    private String idPicBehind;
    private String idPicHand;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdPicFront() {
        return idPicFront;
    }

    public void setIdPicFront(String idPicFront) {
        this.idPicFront = idPicFront;
    }

    public String getIdPicBehind() {
        return idPicBehind;
    }

    public void setIdPicBehind(String idPicBehind) {
        this.idPicBehind = idPicBehind;
    }

    public String getIdPicHand() {
        return idPicHand;
    }

    public void setIdPicHand(String idPicHand) {
        this.idPicHand = idPicHand;
    }
}
