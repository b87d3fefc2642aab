// Stand-in for the second ad network's banner view (see o): a plain text view once loaded.
package d.g.b.b.a;

import android.content.Context;
import android.widget.TextView;

public class h extends TextView {
    public c_2 listener;

    public h(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        o.answer(() -> listener);
    }
}
