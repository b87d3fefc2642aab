// Stand-in for the second ad network's interstitial (see o): e unit id, a loaded, b loading,
// c load, d listener, g show, a plain dialog whose dismissal reports the listener's g.
package d.g.b.b.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class l {
    public final Context context;
    public c_2 listener;
    public boolean loaded, loading;

    public l(Context context) {
        this.context = context;
    }

    public void e(String adUnitId) {
    }

    public boolean a() {
        return loaded;
    }

    public boolean b() {
        return loading;
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    public void c(e_2 request) {
        loading = true;
        loaded = false;
        o.answer(() -> {
            loading = false;
            loaded = o.fill;
            return listener;
        });
    }

    public void g() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.g();
        });
        dialog.show();
    }
}
