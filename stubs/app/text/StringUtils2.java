// Kotlin's CharSequence.isBlank under a lost name (a Java-facing holder), as the preference writers call it.
package app.text;

public final class StringUtils2 {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
