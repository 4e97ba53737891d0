// Stand-in for the app's update server (checkfiles.php, asked by service.UpdateCheckRunnable), which cannot be had.
// A program of its own, not built with the app. Run: java stubs/update-server/UpdateServer.java <port> <datadir>
// (port 0 picks a free one; the first line printed is the check address). <datadir>/versions.txt lists the releases,
// one a line: version<TAB>file name<TAB>intro; the files sit beside it and are served under /files/.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/checkfiles.php", exchange -> check(exchange, dir));
        server.createContext("/files/", exchange -> serveFile(exchange, dir));
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/checkfiles.php");
    }

    /**
     * Replies status 1 with the newest release above the asked version (its version, file url, size and intro),
     * or status 0 when there is none.
     */
    static void check(HttpExchange exchange, Path dir) throws IOException {
        double asked = Double.parseDouble(param(exchange.getRequestURI().getRawQuery(), "version", "0"));
        String[] newest = null;
        for (String line : Files.readAllLines(dir.resolve("versions.txt"), StandardCharsets.UTF_8)) {
            String[] release = line.split("\t");
            if (release.length == 3 && Double.parseDouble(release[0]) > asked
                    && (newest == null || Double.parseDouble(release[0]) > Double.parseDouble(newest[0]))) {
                newest = release;
            }
        }
        String reply = "{\"status\":\"0\"}";
        if (newest != null) {
            long bytes = Files.size(dir.resolve(newest[1]));
            String size = bytes >= 1048576 ? String.format(Locale.ROOT, "%.1f MB", bytes / 1048576.0)
                    : String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + newest[1];
            reply = "{\"status\":\"1\",\"msg\":{\"version\":" + Double.parseDouble(newest[0]) + ",\"url\":\"" + json(url)
                    + "\",\"size\":\"" + size + "\",\"intro\":\"" + json(newest[2]) + "\"}}";
        }
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    static void serveFile(HttpExchange exchange, Path dir) throws IOException {
        Path file = dir.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    static String param(String query, String name, String defValue) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return defValue;
    }

    static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
