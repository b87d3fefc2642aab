// Stand-in for the networking library that SplashActivity drives (not served): a request built
// from its builder c_2, with priority a_4, sequence c_4, response type d_4, listener o_2 and the
// future l_2 of its run.
package d.b.a;

import java.util.concurrent.Future;

public class a<T> {
    public final String url;
    public e_2 a_4 = e_2.MEDIUM;
    public int c_4;
    public f_2 d_4;
    public d.b.e.c_2 o_2;
    public Future l_2;

    public a(c_2<T> builder) {
        this.url = builder.url;
    }

    public static class c_2<T> {
        public final String url;

        public c_2(String url) {
            this.url = url;
        }
    }
}
