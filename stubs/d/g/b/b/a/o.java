// Stand-in for the second ad network's entry point, which is not rebuilt here: every load of l and
// h is answered with no fill, posted to the main thread, unless a test sets fill itself.
package d.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class o {
    /** Only a test sets this; then every load fills. */
    public static boolean fill = false;

    public static void l(Context context) {
    }

    static void answer(c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.C();
            } else {
                listener.m(3);
                listener.q(new m());
            }
        });
    }
}
