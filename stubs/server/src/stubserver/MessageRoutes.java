package stubserver;

/**
 * The stand-in backend's message calls.
 */
class MessageRoutes {

    static void register(final StubServer server) {
    }
}
