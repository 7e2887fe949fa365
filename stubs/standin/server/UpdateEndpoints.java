/*
 * Part of the stand-in server (see StandInServer): the endpoints of the update server.
 */
package standin.server;

final class UpdateEndpoints {

    private UpdateEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
