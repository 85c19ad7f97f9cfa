// Stands in for Kotlin's kotlin.text.Charsets under its lost name: a is UTF_8.
package f5;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
