/*
 * Replacement for the UpYun Android SDK (com.upyun.library, not served in a support-library form):
 * the end-of-upload callback, called on the main thread.
 */
package com.upyun.library.listener;

public interface UpCompleteListener {

    /**
     * @param isSuccess true when the upload server answered with an HTTP 2xx status
     * @param result    the response body text, or a description of the failure when no response came
     */
    void onComplete(boolean isSuccess, String result);
}
