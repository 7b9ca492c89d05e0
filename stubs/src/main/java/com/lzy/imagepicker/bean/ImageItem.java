/*
 * Replacement for the lzy ImagePicker library (com.lzy.imagepicker, not served in a support-library
 * form): one picked image as handed back in ImagePicker.EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** File name, e.g. "IMG_0001.jpg". */
    public String name;
    /** Absolute path of the image file. */
    public String path;
    /** File size in bytes. */
    public long size;
    /** Pixel width, 0 when the header could not be read. */
    public int width;
    /** Pixel height, 0 when the header could not be read. */
    public int height;
    /** MIME type from the file extension, e.g. "image/jpeg". */
    public String mimeType;
    /** Last-modified time of the file, milliseconds since the epoch. */
    public long addTime;
}
