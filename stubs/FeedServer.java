package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for YouTube's feed server, so that the app's YouTube screen runs on this machine. It
 * serves the channel feed that the app asks for, /feeds/videos.xml?channel_id=ID, from ID.xml in
 * the folder given, any other path (the thumbnails) from that path in the folder, and 404 for what
 * the folder lacks. Run: java stubs/FeedServer.java PORT FOLDER
 */
public class FeedServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on http://localhost:" + args[0]);
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String query = uri.getQuery() == null ? "" : uri.getQuery();
            File file = uri.getPath().equals("/feeds/videos.xml") && query.startsWith("channel_id=")
                    ? new File(folder, query.substring("channel_id=".length()) + ".xml")
                    : new File(folder, uri.getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
