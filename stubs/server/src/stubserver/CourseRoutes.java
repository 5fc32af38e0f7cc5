package stubserver;

/**
 * The stand-in backend's course calls.
 */
class CourseRoutes {

    static void register(final StubServer server) {
    }
}
