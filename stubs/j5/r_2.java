// Guava's Ascii.toUpperCase under its lost name (`A`).
package j5;

public final class r_2 {
    public static String A(String text) {
        return com.google.common.base.Ascii.toUpperCase(text);
    }
}
