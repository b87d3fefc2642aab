/*
 * Builds a plain text banner in code and appends it to the given layout, with its height given in
 * dp and turned into pixels when shown. The two-argument constructor uses 50 dp. The fields are
 * set once in the constructor and read by show and its click handler.
 */
package app.ads.facebook.fallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renraro.sax.video.player.R;

import app.ads.facebook.AppConfig;

/**
 * The house banner shown in a banner slot when both ad networks fail. A tap opens
 * AppConfig.partnerUrl.
 */
public class FallbackBanner {

    public final Activity activity;
    public final RelativeLayout layout;
    public final int heightDp;

    public FallbackBanner(final Activity aActivity, final RelativeLayout aLayout) {
        this(aActivity, aLayout, 50);
    }

    public FallbackBanner(final Activity aActivity, final RelativeLayout aLayout, final int aHeightDp) {
        activity = aActivity;
        layout = aLayout;
        heightDp = aHeightDp;
    }

    public void show() {
        final TextView banner = new TextView(activity);
        banner.setText(R.string.house_ad);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(0xFFFFFFFF);
        banner.setBackgroundResource(R.drawable.house_banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when the banner is tapped, so the value of AppConfig.partnerUrl
                // at that moment is used.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.partnerUrl)));
            }
        });
        // Example: 50 dp at density 2.0 gives 100 px; the cast truncates, so 45 dp at density 1.33
        // gives 59 rather than 59.85.
        final float density = activity.getResources().getDisplayMetrics().density;
        // addView appends, so each call to show adds another banner beside any earlier children;
        // the width spans the whole layout.
        layout.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
    }
}
