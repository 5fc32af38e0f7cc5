package stubserver;

/**
 * The stand-in backend's video calls.
 */
class VideoRoutes {

    static void register(final StubServer server) {
    }
}
