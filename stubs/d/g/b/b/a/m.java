// Stand-in for the second ad network's load error (see o).
package d.g.b.b.a;

public class m {
}
