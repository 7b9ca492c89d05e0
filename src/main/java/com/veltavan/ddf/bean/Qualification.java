/*
 * Mutable holder with one getter and setter per field and no validation: two int fields and five
 * text fields, where an unset int reads 0 and an unset string reads null.
 */
package com.veltavan.ddf.bean;

/**
 * Worker qualification data sent by QualificationModel.
 */
public class Qualification {

    /**
     * isEmployee is an int, not a boolean, so any number can be stored; what each value means lies
     * with the caller.
     */
    private int isEmployee;
    private String companyName;
    private String education;
    private String goodAtService;
    /**
     * employYear is text, so years are neither parsed nor range-checked here.
     */
    private String employYear;
    private String workExperience;
    /**
     * goodAtIndustry is an int, while goodAtService above it is text.
     */
    private int goodAtIndustry;

    public int getIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(int isEmployee) {
        this.isEmployee = isEmployee;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getGoodAtService() {
        return goodAtService;
    }

    public void setGoodAtService(String goodAtService) {
        this.goodAtService = goodAtService;
    }

    public String getEmployYear() {
        return employYear;
    }

    public void setEmployYear(String employYear) {
        this.employYear = employYear;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public int getGoodAtIndustry() {
        return goodAtIndustry;
    }

    public void setGoodAtIndustry(int goodAtIndustry) {
        this.goodAtIndustry = goodAtIndustry;
    }
}
