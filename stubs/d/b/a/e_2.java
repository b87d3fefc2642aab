// Stand-in for the networking library's request priority (see d.b.a.a).
package d.b.a;

public enum e_2 {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
