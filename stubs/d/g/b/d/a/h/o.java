// Stand-in for the app store's task (see d.g.b.d.a.a.a): b() hands the result to the listener on
// the executor.
package d.g.b.d.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    public final T result;

    public o(T result) {
        this.result = result;
    }

    public o<T> b(Executor executor, b_2 listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}
