// Stand-in for the Audience Network ad service, which is not rebuilt here: every load is answered
// with no fill, posted to the main thread, unless a test sets fill itself.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Only a test sets this; then every load fills. */
    public static boolean fill = false;

    public static void initialize(Context context) {
    }

    static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
