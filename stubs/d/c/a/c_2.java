// Stand-in for the dialog library's button callback (not served): a() runs on a tap.
package d.c.a;

public interface c_2 {
    void a();
}
