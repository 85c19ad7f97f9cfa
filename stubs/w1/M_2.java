// Media3's MimeTypes under its lost name: `n` is normalizeMimeType.
package w1;

import androidx.media3.common.MimeTypes;

public final class M_2 {
    public static String n(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
