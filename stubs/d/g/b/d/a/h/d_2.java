// Stand-in for the app store's main-thread executor (see d.g.b.d.a.a.a).
package d.g.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
