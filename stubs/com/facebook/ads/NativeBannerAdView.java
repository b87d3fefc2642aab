// Stand-in for the Audience Network native banner renderer (see AudienceNetworkAds): a plain
// text view of the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50), HEIGHT_100(100);

        public final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /**
     * Ignores the ad and returns a plain text view, where Audience Network renders the ad's own
     * banner.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        TextView view = new TextView(context);
        view.setText("Sponsored");
        view.setTextColor(attributes.titleTextColor);
        view.setBackgroundColor(attributes.buttonTextColor);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (type.height * density)));
        return view;
    }
}
