/*
 * Part of the stand-in server (see StandInServer): the endpoints of the deep channel server.
 */
package standin.server;

final class DeepEndpoints {

    private DeepEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
