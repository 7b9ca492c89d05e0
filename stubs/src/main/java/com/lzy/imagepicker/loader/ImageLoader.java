/*
 * Replacement for the lzy ImagePicker library (com.lzy.imagepicker, not served in a support-library
 * form): the image-loading callback an app plugs into ImagePicker.setImageLoader.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the local image file at path in imageView as a thumbnail of about width x height. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the local image file at path in imageView for a full-size preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /** Releases images the loader keeps in memory. */
    void clearMemoryCache();
}
