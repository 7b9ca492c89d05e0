package com.veltavan.ddf.bean;

/**
 * Posted on EventBus whenever UserStore saves a user.
 */
public class UserEvent {

    private User user;

    public UserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
