// Stand-in for the app store's update module (see a): a() gives the manager.
package d.g.b.d.a.a;

import android.content.Context;

public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    public b_2 a() {
        return new b_2();
    }
}
