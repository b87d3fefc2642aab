// Stand-in for the app store's update options (see a).
package d.g.b.d.a.a;

public class c_2 {
    public final int type;

    public c_2(int type) {
        this.type = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}
