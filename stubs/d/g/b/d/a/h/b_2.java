// Stand-in for the app store's task success listener (see d.g.b.d.a.a.a).
package d.g.b.d.a.h;

public interface b_2 {
    void a(Object result);
}
