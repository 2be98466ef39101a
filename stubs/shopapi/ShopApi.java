package shopapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the shop's web API, which can't be reached here: serves getProduct and addToCart as
 * ProductDetails posts them, from the catalogue in catalogue.json beside it, keeps each user's cart, and
 * serves each image its answers name from img/ beside it. Runs on 127.0.0.1 on a free port.
 */
public class ShopApi {
    private static String baseUrl;
    private final JSONArray catalogue;
    // user_id -> "product_id/unit_id" -> quantity
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();

    private ShopApi() throws Exception {
        catalogue = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/shopapi/catalogue.json")), StandardCharsets.UTF_8));
    }

    /** Starts the stand-in once and returns its API address, as Apis.BASE_URL takes it. */
    public static synchronized String start() throws Exception {
        if (baseUrl == null) {
            final ShopApi api = new ShopApi();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> api.handle(exchange));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        }
        return baseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = path.startsWith("/img/") ? Files.readAllBytes(Paths.get("stubs/shopapi" + path)) : null;
        if (body == null) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            String reply;
            try {
                reply = (exchange.getRequestHeaders().getFirst("Auth") == null ? reply("false", "Unauthorized")
                        : path.equals("/api/getProduct") ? getProduct(form) : addToCart(form)).toString();
            } catch (JSONException e) {
                reply = e.toString();
            }
            body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject getProduct(Map<String, String> form) throws JSONException {
        JSONObject product = find(catalogue, "id", form.get("product_id"));
        if (product == null) {
            return reply("false", "Product not found");
        }
        Map<String, Integer> cart = cart(form.get("user_id"));
        JSONArray similar = new JSONArray();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject other = catalogue.getJSONObject(i);
            if (other != product && other.getString("sub_category_id").equals(product.getString("sub_category_id"))) {
                similar.put(forReply(other, cart));
            }
        }
        return reply("true", "Product details").put("data", new JSONArray().put(forReply(product, cart))).put("similar_product", similar);
    }

    private JSONObject addToCart(Map<String, String> form) throws JSONException {
        JSONObject product = find(catalogue, "id", form.get("product_id"));
        if (product == null || find(product.getJSONArray("unit_details"), "unit_id", form.get("unit_id")) == null) {
            return reply("false", "Product not found");
        }
        Map<String, Integer> cart = cart(form.get("user_id"));
        String key = form.get("product_id") + "/" + form.get("unit_id");
        int quantity = cart.getOrDefault(key, 0) + ("remove".equals(form.get("type")) ? -1 : 1);
        if (quantity > 0) {
            cart.put(key, quantity);
        } else {
            cart.remove(key);
        }
        int count = 0;
        double total = 0;
        for (Map.Entry<String, Integer> line : cart.entrySet()) {
            String[] ids = line.getKey().split("/");
            JSONObject unit = find(find(catalogue, "id", ids[0]).getJSONArray("unit_details"), "unit_id", ids[1]);
            count += line.getValue();
            total += line.getValue() * unit.getDouble("unit_sales_price");
        }
        return reply("true", "Cart updated").put("data", new JSONObject().put("cart_count", String.valueOf(count)).put("total", String.valueOf(total)));
    }

    // A copy of a catalogue product with image addresses and this user's cart quantity of each unit.
    private JSONObject forReply(JSONObject product, Map<String, Integer> cart) throws JSONException {
        JSONObject copy = new JSONObject(product.toString());
        String images = baseUrl.replace("/api/", "/img/");
        copy.put("home_image", images + copy.getString("home_image"));
        JSONArray gallery = copy.getJSONArray("gallery_image");
        for (int i = 0; i < gallery.length(); i++) {
            gallery.getJSONObject(i).put("image", images + gallery.getJSONObject(i).getString("image"));
        }
        JSONArray units = copy.getJSONArray("unit_details");
        for (int i = 0; i < units.length(); i++) {
            units.getJSONObject(i).put("cart_qty", String.valueOf(cart.getOrDefault(copy.getString("id") + "/" + units.getJSONObject(i).getString("unit_id"), 0)));
        }
        return copy;
    }

    private Map<String, Integer> cart(String userId) {
        return carts.computeIfAbsent(String.valueOf(userId), k -> new HashMap<>());
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject reply(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }
}
