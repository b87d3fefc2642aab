// Stand-in for the networking library that SplashActivity drives (not served): a GET request
// whose getAsString() does the GET on a thread of its own and hands the body, or the failure, to
// the listener on the main thread. The system property "networking.host" (such as
// http://127.0.0.1:8089) replaces the URL's scheme and host.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ANRequest {
    public final String url;

    public ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
    }

    public void getAsString(final StringRequestListener listener) {
        new Thread(() -> {
            String body = null;
            Exception error = null;
            try {
                body = get(url.replaceFirst("^\\w+://[^/]+", System.getProperty("networking.host", "$0")));
            } catch (Exception e) {
                error = e;
            }
            final String response = body;
            final Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) {
                    listener.onResponse(response);
                } else {
                    listener.onError(new ANError(failure));
                }
            });
        }).start();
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

    public static class GetRequestBuilder {
        public final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
