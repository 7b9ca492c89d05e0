/*
 * Replacement for the UpYun Android SDK (com.upyun.library, not served in a support-library form):
 * the upload progress callback, called on the main thread.
 */
package com.upyun.library.listener;

public interface UpProgressListener {

    /**
     * @param bytesWrite    bytes of the file sent so far
     * @param contentLength total bytes of the file
     */
    void onRequestProgress(long bytesWrite, long contentLength);
}
