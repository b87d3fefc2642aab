// Stand-in for the networking library's core (see d.b.a.a): a() is the one instance.
package d.b.b;

public class b_2 {
    public static final b_2 instance = new b_2();
    public final c_2 a = new c_2();

    public static b_2 a() {
        return instance;
    }
}
