/*
 * Part of the stand-in server (see StandInServer): the endpoints of the game platform's account and pay servers.
 */
package standin.server;

final class PlatformEndpoints {

    private PlatformEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
