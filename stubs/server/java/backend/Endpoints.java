// Stand-in for the app's backend server: the list of endpoint groups it serves.
package backend;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(BackendServer s) {
        AccountApi.register(s);
        StoreApi.register(s);
        CompanyApi.register(s);
        ClassroomApi.register(s);
        ImApi.register(s);
        AskApi.register(s);
        EventsApi.register(s);
    }
}
