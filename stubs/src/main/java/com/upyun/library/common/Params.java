/*
 * Replacement for the UpYun Android SDK (com.upyun.library, not served in a support-library form):
 * names of the FORM API parameters the replacement reads or adds.
 */
package com.upyun.library.common;

public class Params {
    /** Storage service (bucket) name; also the path of the default upload address. */
    public static final String BUCKET = "bucket";
    /** Path the uploaded file is saved under (may hold placeholders). */
    public static final String SAVE_KEY = "save-key";
    /** End of the authorisation, UNIX time in seconds; added when missing. */
    public static final String EXPIRATION = "expiration";
    /** Request time in RFC 1123 GMT form; added when missing and signed. */
    public static final String DATE = "date";

    private Params() {
    }
}
