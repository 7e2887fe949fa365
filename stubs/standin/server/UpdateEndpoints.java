/*
 * Part of the stand-in server (see StandInServer): the endpoints of the update server (KuLSuperConstants.ENFORCE_URL).
 * No release is published until a test publishes one; checkUpdata then offers it to any older version.
 */
package standin.server;

import com.google.gson.JsonObject;

public final class UpdateEndpoints {

    private static StandInServer server;
    private static String releaseVersion;
    private static String releaseReadme;
    private static String releasePath;
    private static String releaseMd5;

    private UpdateEndpoints() {
    }

    /** Serves the given file as the latest release and offers it to callers with an older version. */
    public static synchronized void publish(String version, String readme, byte[] apk) {
        releasePath = "/download/release-" + version + ".apk";
        server.file(releasePath, apk);
        releaseMd5 = StandInServer.md5(apk);
        releaseReadme = readme;
        releaseVersion = version;
    }

    /** Withdraws the published release: every version is up to date again. */
    public static synchronized void withdraw() {
        releaseVersion = null;
    }

    static void register(StandInServer standIn) {
        server = standIn;
        server.route("/Api/checkUpdata", params -> {
            JsonObject answer = new JsonObject();
            synchronized (UpdateEndpoints.class) {
                if (!server.signedOk(params)) {
                    answer.addProperty("state", "0");
                    answer.addProperty("errMsg", "签名错误");
                } else if (releaseVersion != null && compare(releaseVersion, params.get("version")) > 0) {
                    answer.addProperty("state", "1");
                    answer.addProperty("errMsg", "");
                    answer.addProperty("releaseUrl", "https://api.sdk-gateway.example" + releasePath);
                    answer.addProperty("releaseMd5", releaseMd5);
                    answer.addProperty("releaseVersionReadme", releaseReadme);
                } else {
                    answer.addProperty("state", "2");
                    answer.addProperty("errMsg", "已是最新版本");
                }
            }
            return answer.toString();
        });
    }

    /** Compares dotted version numbers part by part; a missing or non-numeric part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
