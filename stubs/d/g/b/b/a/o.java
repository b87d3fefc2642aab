// Stand-in for the second ad network's entry point, which is not rebuilt here: every load of l and
// h is answered with no fill, posted to the main thread, unless a test sets fill itself.
package d.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class o {
    /** Only a test sets this; then every load fills. */
    public static boolean fill = false;

    public static void l(Context context) {
    }

    /** The listener is asked for when the answer is delivered, so one set after the load hears it. */
    static void answer(Supplier<c_2> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            c_2 target = listener.get();
            if (target == null) {
                return;
            }
            if (fill) {
                target.C();
            } else {
                target.m(3);
                target.q(new m());
            }
        });
    }
}
