// Stand-in for the networking library's response type (see d.b.a.a).
package d.b.a;

public enum f_2 {
    STRING
}
