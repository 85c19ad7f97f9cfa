// R8's outlined string concatenation under a lost name (UnreachableException's message): the two strings joined.
package U0;

public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
