/*
 * Replacement for Luban 1.x (top.zibin.luban, not served in a support-library form): the callback of
 * an asynchronous compression. All three methods are called on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called before the compression starts. */
    void onStart();

    /** Called with the compressed file, or with the source itself when it was small enough. */
    void onSuccess(File file);

    /** Called when the source cannot be read, decoded or written out. */
    void onError(Throwable e);
}
