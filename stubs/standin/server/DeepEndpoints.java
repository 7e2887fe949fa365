/*
 * Part of the stand-in server (see StandInServer): the endpoints of the deep channel server (DKPContants URLs).
 * Every request must carry a flag made with the pid's key; the answers are computed from what is sent.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class DeepEndpoints {

    private static final List<Map<String, String>> ROLES = new CopyOnWriteArrayList<>();
    private static final AtomicLong ORDERS = new AtomicLong();

    private DeepEndpoints() {
    }

    /** The roles submitted so far (username, role, level, server, serverName; role and serverName decoded). */
    public static List<Map<String, String>> roles() {
        return ROLES;
    }

    static void register(StandInServer server) {
        server.route("/Api/deepLogin", params -> {
            String refused = refuse(server, params, "openid", "token");
            if (refused != null) {
                return refused;
            }
            JsonObject answer = ok();
            answer.addProperty("username", "dk_" + params.get("openid"));
            answer.addProperty("token", StandInServer.md5(params.get("openid") + ":" + params.get("token")));
            return answer.toString();
        });
        server.route("/Api/deepCreateOrder", params -> {
            String refused = refuse(server, params, "order", "username", "amount");
            if (refused != null) {
                return refused;
            }
            JsonObject answer = ok();
            answer.addProperty("orderid", "DK" + params.get("time") + ORDERS.incrementAndGet());
            return answer.toString();
        });
        server.route("/Api/deepSubmitRole", params -> {
            String refused = refuse(server, params, "username", "role", "level", "server");
            if (refused != null) {
                return refused;
            }
            Map<String, String> role = new TreeMap<>();
            role.put("username", params.get("username"));
            // role and serverName were URL-encoded before signing, so they arrive encoded once more
            role.put("role", URLDecoder.decode(params.get("role"), StandardCharsets.UTF_8));
            role.put("level", params.get("level"));
            role.put("server", params.get("server"));
            role.put("serverName", URLDecoder.decode(String.valueOf(params.get("serverName")), StandardCharsets.UTF_8));
            ROLES.add(role);
            return ok().toString();
        });
    }

    /** The refusal for a bad signature or a missing field, or null when the request is good. */
    private static String refuse(StandInServer server, Map<String, String> params, String... required) {
        if (!server.signedOk(params)) {
            return error("签名错误");
        }
        for (String name : required) {
            String value = params.get(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                return error("缺少参数 " + name);
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "1");
        answer.addProperty("errMsg", "");
        return answer;
    }

    private static String error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "0");
        answer.addProperty("errMsg", message);
        return answer.toString();
    }
}
