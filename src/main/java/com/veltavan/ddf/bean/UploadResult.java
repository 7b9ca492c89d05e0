package com.veltavan.ddf.bean;

/**
 * The UpYun form-upload reply. url is the saved path, appended to DdfConstants.imageBaseUrl when shown.
 */
public class UploadResult {

    private String url;

    public String getUrl() {
        return url;
    }
}
