package app.ads.facebook.fallback;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * The taller house banner of an ad row, shown when both ad networks fail.
 */
public class FallbackLargeBanner extends FallbackBanner {

    public FallbackLargeBanner(final Activity aActivity, final RelativeLayout aLayout) {
        super(aActivity, aLayout, 100);
    }
}
