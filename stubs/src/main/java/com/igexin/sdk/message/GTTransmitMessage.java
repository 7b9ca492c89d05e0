/*
 * Stand-in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk.message, not served in a
 * support-library form): a pass-through message with its task id, message id and payload bytes.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private String taskId;
    private String messageId;
    private byte[] payload;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
