/*
 * Stand-in for the MAC vendor web service (api.macvendors.com can't be reached here): GET /<mac>
 * answers the vendor's name for the MAC's OUI from Debian's ieee-data list, an unknown prefix
 * 404. The app reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>).
 * Run: java -cp target/classes com.macvendors.VendorServer <port>
 */
package com.macvendors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class VendorServer {
    static final String OUI_LIST = "/usr/share/ieee-data/oui.txt";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Vendor server on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        // Lines such as "00-00-0C   (hex)\t\tCisco Systems, Inc".
        final Map<String, String> vendors = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(OUI_LIST), StandardCharsets.UTF_8)) {
            int hex = line.indexOf("(hex)");
            if (hex > 0) {
                vendors.put(line.substring(0, hex).trim().replace("-", ""), line.substring(hex + 5).trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String mac = exchange.getRequestURI().getPath().substring(1)
                        .replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
                String vendor = mac.length() >= 6 ? vendors.get(mac.substring(0, 6)) : null;
                byte[] body = (vendor != null ? vendor : "Not Found").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(vendor != null ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
