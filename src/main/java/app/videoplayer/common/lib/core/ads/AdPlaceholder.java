package app.videoplayer.common.lib.core.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renraro.sax.video.player.R;

/**
 * The house image shown in the native ad's frame when the native ad fails: the caller picks one
 * of images for imageView and adds it to container.
 */
public class AdPlaceholder {
    public final ImageView imageView;
    public final int[] images = {R.drawable.ad_placeholder_1, R.drawable.ad_placeholder_2, R.drawable.ad_placeholder_3};
    public final FrameLayout container;

    public AdPlaceholder(Activity activity, FrameLayout frame) {
        this.imageView = new ImageView(activity);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.container = frame;
    }
}
