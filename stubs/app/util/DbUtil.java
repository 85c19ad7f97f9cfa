// Stands in for Room's DBUtil under another lost name (its query as storage.DbUtil forwards it).
package app.util;

public class DbUtil extends storage.DbUtil {
}
