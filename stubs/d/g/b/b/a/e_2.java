// Stand-in for the second ad network's request and its builder (see o).
package d.g.b.b.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
