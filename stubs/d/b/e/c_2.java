// Stand-in for the networking library's string listener (see d.b.a.a): a the body, b the failure.
package d.b.e;

public interface c_2 {
    void a(String response);

    void b(Exception error);
}
