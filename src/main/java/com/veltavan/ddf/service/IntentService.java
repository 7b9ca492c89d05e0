package com.veltavan.ddf.service;

import com.igexin.sdk.GTIntentService;

/** The service the push SDK hands its callbacks to (LoginActivity registers it). */
public class IntentService extends GTIntentService {
}
