// Stand-in for the app's own API server (not served): a small local HTTP server (JDK HttpServer on
// 127.0.0.1) answering POST /m/api/queryConfigByKey and /m/api/getPolicyInfo from a JSON data file
// (stubs/api-data.json), re-read on every request. Point the app at it with the system property
// "api.baseUrl" set to baseUrl(). Under /dict/ it also serves the dictionary stand-in (DictionaryPage).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class ApiServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Path dataFile;

    private ApiServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static ApiServer start(int port, Path dataFile) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiServer api = new ApiServer(server, dataFile);
        server.createContext("/m/api/", api::handle);
        server.createContext("/dict/", DictionaryPage::handle);
        server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public String dictBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dict/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        ApiServer api = start(port, Paths.get("stubs/api-data.json"));
        System.out.println(api.baseUrl());
        System.out.println(api.dictBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject reply = null;
        if (!path.equals("/m/api/queryConfigByKey") && !path.equals("/m/api/getPolicyInfo")) {
            status = 404;
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else {
            try {
                Map<String, String> form = parseForm(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject data;
                try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                    data = GSON.fromJson(reader, JsonObject.class);
                }
                reply = path.equals("/m/api/queryConfigByKey")
                        ? queryConfigByKey(data, form) : getPolicyInfo(data, form);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    /** {"code":200,"msg":"ok"} plus the config's own fields (closeAd, vacation, obj). */
    private static JsonObject queryConfigByKey(JsonObject data, Map<String, String> form) {
        JsonObject config = entry(data, "configs", form.get("key"));
        if (config == null) {
            return result(404, "no config");
        }
        JsonObject reply = result(200, "ok");
        for (Map.Entry<String, JsonElement> field : config.entrySet()) {
            reply.add(field.getKey(), field.getValue());
        }
        return reply;
    }

    /** {"code":200,"msg":"ok","obj":{"pageUrl":..,"privContent":..}}; channelId is not used. */
    private static JsonObject getPolicyInfo(JsonObject data, Map<String, String> form) {
        JsonObject policy = entry(data, "policies", form.get("umengid"));
        if (policy == null) {
            return result(404, "no policy");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("pageUrl", text(policy, "pageUrl"));
        obj.addProperty("privContent", text(policy, "privContent"));
        JsonObject reply = result(200, "ok");
        reply.add("obj", obj);
        return reply;
    }

    private static JsonObject entry(JsonObject data, String section, String key) {
        JsonElement map = data == null ? null : data.get(section);
        if (key == null || map == null || !map.isJsonObject()) {
            return null;
        }
        JsonElement value = map.getAsJsonObject().get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
