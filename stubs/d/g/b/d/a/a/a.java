// Stand-in for the app store's in-app update service, which is not rebuilt here: the update info.
// It answers "no update" (o() == 1) unless a test sets b_2.availability itself.
package d.g.b.d.a.a;

public class a {
    public final int availability;

    public a(int availability) {
        this.availability = availability;
    }

    public int o() {
        return availability;
    }

    /** The options are allowed only when an update is available. */
    public Object j(c_2 options) {
        return availability == 2 ? options : null;
    }
}
