// Stand-in for the networking library's runnable (see d.b.a.a): it does the GET and hands the body,
// or the failure, to the request's listener on the main thread. The system property
// "networking.host" (such as http://127.0.0.1:8089) replaces the URL's scheme and host.
package d.b.f;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 implements Runnable {
    public final d.b.a.a request;

    public c_2(d.b.a.a request) {
        this.request = request;
    }

    @Override
    public void run() {
        String body = null;
        Exception error = null;
        try {
            body = get(request.url.replaceFirst("^\\w+://[^/]+", System.getProperty("networking.host", "$0")));
        } catch (Exception e) {
            error = e;
        }
        a.a().a.remove(request);
        final String response = body;
        final Exception failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                request.o_2.a(response);
            } else {
                request.o_2.b(failure);
            }
        });
    }

    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
