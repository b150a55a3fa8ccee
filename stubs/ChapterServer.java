/*
 * Stand-in for the chapter server, which can't be had here: GET /chapters?isbn=X answers
 * {"result":[...]} with the chapters of the rows of stubs/chapters.txt that start with X.
 * Alone, from the project root: java stubs/ChapterServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;

public class ChapterServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/chapters", exchange -> {
            String isbn = exchange.getRequestURI().getQuery().replaceFirst(".*isbn=([^&]*).*", "$1") + " ";
            StringJoiner result = new StringJoiner(",", "{\"result\":[", "]}");
            for (String row : Files.readAllLines(Paths.get("stubs/chapters.txt"))) {
                if (row.startsWith(isbn)) {
                    result.add(row.substring(isbn.length()));
                }
            }
            byte[] body = result.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(8080);
    }
}
