/*
 * Stand-in for the app's HTTP API, which can't be had here (see README): a small server on
 * 127.0.0.1 that keeps registered users and their app lists in memory and serves the catalogue in
 * stubs/catalogue.json. Start it with a port, or none for a free one.
 */
package com.zaltarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiStub {

  /** Registered users by uuid, as their POST user bodies. */
  public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
  /** Each user's installed package names, as sent by POST user/apps. */
  public final Map<String, JsonArray> userApps = new ConcurrentHashMap<>();

  private final JsonArray catalogue;
  private final HttpServer server;

  public ApiStub(int port) throws IOException {
    try (FileReader reader = new FileReader("stubs/catalogue.json")) {
      catalogue = new JsonParser().parse(reader).getAsJsonArray();
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public static void main(String[] args) throws IOException {
    ApiStub stub = new ApiStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("API stand-in on " + stub.url() + " (run the app with -Dapi.url=" + stub.url() + ")");
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
    String token = exchange.getRequestHeaders().getFirst("Token");
    try {
      if (route.equals("POST /user")) {
        JsonObject user = new JsonParser().parse(
            new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!user.has("uuid")) {
          send(exchange, 400, null);
          return;
        }
        users.put(user.get("uuid").getAsString(), user);
        send(exchange, 204, null);
      } else if (!route.matches("POST /user/apps|GET /app/current|GET /apps")) {
        send(exchange, 404, null);
      } else if (token == null || !users.containsKey(token)) {
        send(exchange, 401, null);
      } else if (route.equals("POST /user/apps")) {
        // The header holds a list like ['pkg.one','pkg.two']; the lenient parser reads the quotes
        userApps.put(token, new JsonParser().parse(exchange.getRequestHeaders().getFirst("apps")).getAsJsonArray());
        send(exchange, 204, null);
      } else {
        List<JsonElement> notInstalled = new ArrayList<>();
        JsonArray installed = userApps.getOrDefault(token, new JsonArray());
        for (JsonElement app : catalogue) {
          if (!installed.contains(app.getAsJsonObject().get("appId"))) {
            notInstalled.add(app);
          }
        }
        JsonObject answer = new JsonObject();
        if (route.equals("GET /app/current")) {
          if (notInstalled.isEmpty()) {
            send(exchange, 404, null);
            return;
          }
          answer.add("app", notInstalled.get(0));
        } else {
          JsonArray apps = new JsonArray();
          for (JsonElement app : notInstalled.subList(Math.min(1, notInstalled.size()), notInstalled.size())) {
            apps.add(app);
          }
          answer.addProperty("count", apps.size());
          answer.add("apps", apps);
        }
        send(exchange, 200, answer.toString());
      }
    } catch (RuntimeException e) {
      send(exchange, 400, null);
    }
  }

  private static void send(HttpExchange exchange, int status, String json) throws IOException {
    byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
    exchange.close();
  }
}
