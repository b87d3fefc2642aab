// Stand-in for the second ad network's banner size (see o), in dp.
package d.g.b.b.a;

public class f {
    public final int width, height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
