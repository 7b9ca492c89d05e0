/*
 * Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk.message, not served in a
 * support-library form): the result of a command, identified by its action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
