package stubserver;

/**
 * The stand-in backend's forum calls.
 */
class ForumRoutes {

    static void register(final StubServer server) {
    }
}
