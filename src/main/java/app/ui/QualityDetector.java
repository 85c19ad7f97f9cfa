/*
 * Classifies a text as UHD, FHD, HD or SD by matching quality tokens such as 4k, 1080p or 720i.
 * Returns null when nothing matches or the input is null.
 */
package app.ui;

public abstract class QualityDetector {
    /**
     * Each pattern ignores case and requires the token not to touch a letter or digit. So HD
     * inside HDR, or 720 inside 17200, does not match.
     */
    public static final f5.g_2 uhdPattern
            = new f5.g_2("(?i)(?<![\\p{L}\\p{N}])(4k|uhd|2160[pi]?)(?![\\p{L}\\p{N}])");
    public static final f5.g_2 fhdPattern
            = new f5.g_2("(?i)(?<![\\p{L}\\p{N}])(fhd|full[\\s_-]*hd|1080[pi]?)(?![\\p{L}\\p{N}])");
    public static final f5.g_2 hdPattern
            = new f5.g_2("(?i)(?<![\\p{L}\\p{N}])(hd|720[pi]?)(?![\\p{L}\\p{N}])");
    public static final f5.g_2 sdPattern
            = new f5.g_2("(?i)(?<![\\p{L}\\p{N}])(sd|480[pi]?|576[pi]?)(?![\\p{L}\\p{N}])");

    public static ChannelConfig detectQuality(String str) {
        if (str == null || f5.r_2.l0(str)) {
            return null;
        }
        // Checks run from highest quality to lowest, so "uhd fhd" yields UHD, and "full hd" is
        // taken by the FHD pattern before the plain hd pattern is tried.
        if (uhdPattern.a(str)) {
            return ChannelConfig.UHD;
        }
        if (fhdPattern.a(str)) {
            return ChannelConfig.FHD;
        }
        if (hdPattern.a(str)) {
            return ChannelConfig.HD;
        }
        if (sdPattern.a(str)) {
            return ChannelConfig.SD;
        }
        return null;
    }
}
