// Stand-in for the Google Mobile Ads interstitial (see MobileAds): a plain dialog whose dismissal
// reports onAdClosed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
    public final Context context;
    public AdListener listener;
    public boolean loaded, loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The ad unit id is ignored in this stub, unlike the Google Mobile Ads SDK, which keeps it for
     * loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        loaded = false;
        MobileAds.answer(() -> {
            loading = false;
            loaded = MobileAds.fill;
            return listener;
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdClosed();
        });
        dialog.show();
    }
}
