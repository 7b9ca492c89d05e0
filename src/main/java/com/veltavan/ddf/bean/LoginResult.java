package com.veltavan.ddf.bean;

/**
 * What a login returns: the session token and the user it logs in.
 */
public class LoginResult {

    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
