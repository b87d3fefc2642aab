// Stand-in for the networking library's request queue (see d.b.a.a): a() is the one instance,
// a the requests in flight, b the sequence counter.
package d.b.f;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class a {
    public static final a instance = new a();
    public final Set<d.b.a.a> a = Collections.synchronizedSet(new HashSet<>());
    public final AtomicInteger b = new AtomicInteger();

    public static a a() {
        return instance;
    }
}
