// Stands in for Kotlin's kotlin.io.FilesKt under its lost name: r0 is File.readText(charset).
package V4;

import java.io.File;
import java.nio.charset.Charset;

public final class c_2 {
    public static String r0(File file, Charset charset) {
        return kotlin.io.FilesKt.readText(file, charset);
    }
}
