/*
 * Replacement for the lzy ImagePicker library (com.lzy.imagepicker, not served in a support-library
 * form): one picked image as handed back in ImagePicker.EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File name, e.g. "IMG_0001.jpg". */
    public String name;
    /** Absolute path of the image file. */
    public String path;

    /** The picker's row text. */
    @Override
    public String toString() {
        return name;
    }
}
