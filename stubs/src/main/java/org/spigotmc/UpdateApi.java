/* Stand-in for SpigotMC's resource API, which no machine here reaches: answers
 * GET /legacy/update.php?resource=ID with the version it was given for that resource.
 * Start: java -cp <stand-in jar> org.spigotmc.UpdateApi PORT ID=VERSION... */
package org.spigotmc;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {

    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/legacy/update.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = versions.get(query == null ? "" : query.replace("resource=", ""));
            byte[] body = (version == null ? "Invalid resource" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            versions.put(args[i].split("=")[0], args[i].split("=")[1]);
        }
        HttpServer http = start(Integer.parseInt(args[0]), versions);
        System.out.println("Answering on http://localhost:" + http.getAddress().getPort() + "/legacy/update.php?resource=ID");
    }
}
