package com.veltavan.ddf.constant;

/**
 * Intent and bundle keys, shared codes and the image/upload settings.
 */
public class DdfConstants {

    /**
     * Prefix of every image, report and APK path. Callers append the path with no separator, and
     * stored paths (e.g. UpYun's upload url) start with "/", so this has no trailing slash.
     * Override with -Dddf.imageBaseUrl=...
     */
    public static String imageBaseUrl = System.getProperty("ddf.imageBaseUrl", "https://image.dev.service.example");

    /** UpYun upload settings (placeholders). */
    public static String imageBucketName = "ddf-images";
    /** UpYun save-key; UpYun fills the {...} parts, and the path must start with "/". */
    public static String objectKeyTemplate = "/ddf/{year}{mon}{day}/{random32}{.suffix}";
    public static String ossAccountName = "ddf";
    public static String ossAccountSecret = "ddf-secret";

    /** Intent, result and bundle keys. */
    public static final String userKey = "userKey";
    public static final String addressKey = "addressKey";
    public static final String accountKey = "accountKey";
    public static final String customerKey = "customerKey";
    public static final String customerTypeKey = "customerTypeKey";
    public static final String industryKey = "industryKey";
    public static final String orderIdKey = "orderIdKey";
    public static final String orderProgressKey = "orderProgressKey";

    /** Address.type: flagOn edits an existing address, flagOff adds a new one. */
    public static final int flagOn = 1;
    public static final int flagOff = 0;

    /** Account kind for UpdateAccountActivity: phone or email. */
    public static final int accountModeOne = 1;
    public static final int accountModeTwo = 2;

    /**
     * Customer list levels: pick a customer, pick a factory, manage customers, manage factories.
     * Also used as request codes, so non-zero and below 65536; 1 is the callers' default.
     */
    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;
    public static final int levelFour = 4;

    /** Order list filter: not received, received, finished; progressNone is the "all" tab. */
    public static final int progressNone = 0;
    public static final int progressOne = 1;
    public static final int progressTwo = 2;
    public static final int progressThree = 3;
}
