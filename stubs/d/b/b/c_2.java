// Stand-in for the networking library's executors (see d.b.a.a): a for network work, b for
// immediate requests.
package d.b.b;

public class c_2 {
    public final a a = new a(4);
    public final a b = new a(2);
}
