// Stand-in for the config server at SplashActivity's URL (not available): a small JDK HttpServer
// that answers /mobile-api/video_player.php with the AppConfig values of its data file as JSON,
// under the field names, and "update": none, offered (v_code below latest_version) or forced
// (v_code below min_version). Run: java -cp target/classes server.ConfigServer 8089 stubs/server/config.properties
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ConfigServer {
    public final HttpServer server;

    public ConfigServer(int port, Reader data) throws IOException {
        Properties config = new Properties();
        config.load(data);
        int latest = Integer.parseInt(config.getProperty("latest_version", "0"));
        int min = Integer.parseInt(config.getProperty("min_version", "0"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobile-api/video_player.php", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            int vCode = Integer.parseInt(query.replaceAll(".*v_code=(\\d+).*", "$1"));
            StringBuilder json = new StringBuilder("{\"update\":\"");
            json.append(vCode < min ? "forced" : vCode < latest ? "offered" : "none").append('"');
            for (String name : config.stringPropertyNames()) {
                if (name.endsWith("_version")) continue;
                String value = config.getProperty(name);
                boolean flag = value.equals("true") || value.equals("false");
                json.append(",\"").append(name).append("\":").append(flag ? value : "\"" + value + "\"");
            }
            byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static ConfigServer start(int port, String data) throws IOException {
        return new ConfigServer(port, new StringReader(data));
    }

    public static void main(String[] args) throws IOException {
        new ConfigServer(Integer.parseInt(args[0]), new FileReader(args[1]));
        System.out.println("Config server on http://127.0.0.1:" + args[0]);
    }
}
