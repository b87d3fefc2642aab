// Stand-in for the second ad network's listener (see o): C loaded, m and q failed, g closed.
package d.g.b.b.a;

public abstract class c_2 {
    public void C() {
    }

    public void q(m error) {
    }

    public void m(int code) {
    }

    public void g() {
    }
}
