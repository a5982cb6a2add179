// Stand-in for the mod's update server: a tiny HTTP server on loopback that answers every request
// with the latest version id as plain text. Usage: UpdateServer <port> <version id>
package standin.update;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {
    private final HttpServer server;

    private UpdateServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving versionId on the given loopback port (0 picks a free one). */
    public static UpdateServer start(int port, String versionId) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = versionId.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new UpdateServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Update server answers " + args[1] + " on http://127.0.0.1:" + server.port() + "/");
    }
}
