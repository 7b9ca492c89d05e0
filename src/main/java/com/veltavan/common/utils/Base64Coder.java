package com.veltavan.common.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of text, as used for UpYun's "name:secret" authorization value.
 */
public class Base64Coder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Base64 of the UTF-8 bytes of text, on one line with no line breaks. */
    public static String encodeString(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }
}
