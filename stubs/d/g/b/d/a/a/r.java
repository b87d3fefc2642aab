// Stand-in for the app store's update component (see a): f.a() gives the manager.
package d.g.b.d.a.a;

public class r {
    public final g_2 f;

    public r(g_2 module) {
        this.f = module;
    }
}
