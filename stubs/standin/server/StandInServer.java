/*
 * Stand-in for the servers this SDK talks to (the game platform's account and pay servers, the deep channel
 * server and the update server). Not the real servers: a small in-memory HTTPS server on 127.0.0.1:443 that the
 * code's host names reach through the JVM's hosts-file setting (stubs/hosts). What it answers is computed from
 * what it is sent.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Answers one request: the form parameters it was sent in, the body it returns. */
    public interface Route {
        String handle(Map<String, String> params) throws Exception;
    }

    private static StandInServer instance;

    /** pid -> pkey, read from the same assets the SDK reads. */
    final Map<String, String> keys = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    public static synchronized StandInServer start() throws Exception {
        if (instance != null) {
            return instance;
        }
        StandInServer server = new StandInServer();
        server.loadKeys(new File(System.getProperty("standin.assets", "target/assets")));
        DeepEndpoints.register(server);
        PlatformEndpoints.register(server);
        UpdateEndpoints.register(server);

        String keyStore = System.getProperty("javax.net.ssl.trustStore");
        if (keyStore != null) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server::serve);
            https.start();
        }
        instance = server;
        return server;
    }

    /** Adds a form endpoint; the path is matched case-insensitively, without its host. */
    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    /** Serves a file for GET requests. */
    public void file(String path, byte[] content) {
        files.put(path.toLowerCase(), content);
    }

    public String pkey(String pid) {
        return pid == null ? null : keys.get(pid);
    }

    /** The SDK's signing rule: params sorted by name, "k=v&" each, then "key=PKEY", MD5 in hex. */
    public static String sign(Map<String, String> params, String pkey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"flag".equals(e.getKey())) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=").append(pkey);
        return md5(text.toString());
    }

    /** True when the request carries a known pid and a flag made with its key. */
    public boolean signedOk(Map<String, String> params) {
        String pkey = pkey(params.get("pid"));
        String flag = params.get("flag");
        return pkey != null && flag != null && flag.equalsIgnoreCase(sign(params, pkey));
    }

    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void loadKeys(File assets) {
        try {
            File setting = new File(assets, "syvavel_setting.plugin");
            if (setting.exists()) {
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(read(new FileInputStream(setting))).getAsJsonObject();
                keys.put(json.get("Pid").getAsString(), json.get("PKey").getAsString());
            }
            File hx = new File(assets, "HXConfig.ini");
            if (hx.exists()) {
                java.util.Properties ini = new java.util.Properties();
                try (InputStream in = new FileInputStream(hx)) {
                    ini.load(in);
                }
                keys.put(ini.getProperty("PID"), ini.getProperty("PKEY"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot read the keys in " + assets, e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase();
        byte[] body;
        int status = 200;
        try {
            byte[] file = files.get(path);
            Route route = routes.get(path);
            if (file != null) {
                body = file;
            } else if (route != null) {
                Map<String, String> params = parseForm(read(exchange.getRequestBody()));
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    params.putAll(parseForm(query));
                }
                body = route.handle(params).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
        return params;
    }

    static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
