// Stands in for Room's DBUtil under another lost name (its query as storage.DbUtil forwards it), and for the Xtream
// playlist address that R8 put beside it (SourceFormAction's buildXtreamUrl: ServiceHolder's).
package app.util;

public class DbUtil extends storage.DbUtil {
    public static String buildXtreamUrl(String server, String username, String password) {
        return app.data.ServiceHolder.Companion.buildUrl(server, username, password);
    }
}
