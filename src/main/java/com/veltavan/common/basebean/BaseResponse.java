package com.veltavan.common.basebean;

/**
 * The servers' envelope: {code, message, data}.
 */
public class BaseResponse<T> {
    /** The request did what it asked. */
    public static final int CODE_SUCCESS = 200;
    /** The token is unknown or has expired: the user has to log in again. */
    public static final int CODE_LOGIN = 401;

    public int code;
    public String message;
    public T data;

    public boolean success() {
        return code == CODE_SUCCESS;
    }

    public boolean isLogin() {
        return code == CODE_LOGIN;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
