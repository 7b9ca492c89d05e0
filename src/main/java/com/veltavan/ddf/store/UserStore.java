/*
 * Persists session data in one private SharedPreferences file: a token string, plus a User and a
 * WXPayBean each stored as Gson JSON. Every method opens the preferences from the application
 * context if they are not yet open and writes with commit, which writes synchronously. saveUser
 * also posts a UserEvent on the default EventBus before writing, and clearAll wipes the whole file
 * at once.
 */
package com.veltavan.ddf.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltavan.ddf.app.MyApplication;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.bean.UserEvent;
import com.veltavan.ddf.bean.WXPayBean;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class UserStore {

    /**
     * Opened by whichever method runs first, then shared by all of them.
     */
    private static SharedPreferences prefs;

    /**
     * These names and keys are public non-final statics; changing them at runtime points later
     * calls at other entries.
     */
    public static String PREFS_NAME = "shared";
    public static String tokenKey = "token";
    public static String userKey = "user";
    public static String wxidKey = "wxid";

    private static Gson gson = new Gson();

    public static void saveToken(String token){
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(tokenKey,token);
        editor.commit();
    }

    public static String getToken(){
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }
        // When no token has been saved, the literal string "token" is returned rather than null.
        return prefs.getString(tokenKey,"token");
    }

    public static void clearAll() {
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // clear removes every key in this preferences file, so token, user and WeChat bean go
        // together.
        editor.clear();
        editor.commit();
    }

    public static void saveUser(User user){
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }

        // The event is posted before the JSON is written to the preferences.
        EventBus.getDefault().post(new UserEvent(user));

        String json = gson.toJson(user);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(userKey,json);
        editor.commit();
    }

    public static User getUser(){
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }
        // A missing entry yields null; otherwise the stored JSON is parsed back into a User.
        String userJson = prefs.getString(userKey,null);

        if(userJson != null){
            return gson.fromJson(userJson,User.class);
        }else {
            return null;
        }

    }

    public static void saveWxPay(WXPayBean bean){
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }

        String json = gson.toJson(bean);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under wxidKey, replacing any earlier bean; PayHelper.payWithWeChat saves each
        // order here.
        editor.putString(wxidKey,json);
        editor.commit();
    }

    public static WXPayBean getWxPay(){
        if(prefs == null){
            prefs = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        }
        // A missing entry yields null; otherwise the stored JSON is parsed back into a WXPayBean.
        String wxidJson = prefs.getString(wxidKey,null);

        if(wxidJson != null){
            return gson.fromJson(wxidJson,WXPayBean.class);
        }else {
            return null;
        }
    }

}
