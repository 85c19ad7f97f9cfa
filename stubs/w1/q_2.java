// Stands in for Format's private bundle keys and DEFAULT, as DispatchAdapter's copy of Format.fromBundle reads them.
package w1;

import androidx.media3.common.Format;

/**
 * Each value is read once, when the class initializes, by reflection on Format's own private
 * static fields, so the keys match the linked Media3 library. If any named field is absent, Keys
 * throws IllegalStateException and the whole class fails to initialize, not just that key.
 */
public final class q_2 {
    private static final Class<?> C = Format.class;
    public static final Format M = (Format) Keys.of(C, "DEFAULT");
    public static final String N = Keys.key(C, "FIELD_ID");
    public static final String O = Keys.key(C, "FIELD_LABEL");
    public static final String t0 = Keys.key(C, "FIELD_LABELS");
    public static final String P = Keys.key(C, "FIELD_LANGUAGE");
    public static final String Q = Keys.key(C, "FIELD_SELECTION_FLAGS");
    public static final String R = Keys.key(C, "FIELD_ROLE_FLAGS");
    public static final String S = Keys.key(C, "FIELD_AVERAGE_BITRATE");
    public static final String T = Keys.key(C, "FIELD_PEAK_BITRATE");
    public static final String U = Keys.key(C, "FIELD_CODECS");
    public static final String V = Keys.key(C, "FIELD_METADATA");
    public static final String W = Keys.key(C, "FIELD_CONTAINER_MIME_TYPE");
    public static final String X = Keys.key(C, "FIELD_SAMPLE_MIME_TYPE");
    public static final String Y = Keys.key(C, "FIELD_MAX_INPUT_SIZE");
    public static final String Z = Keys.key(C, "FIELD_INITIALIZATION_DATA");
    public static final String a0 = Keys.key(C, "FIELD_DRM_INIT_DATA");
    public static final String b0 = Keys.key(C, "FIELD_SUBSAMPLE_OFFSET_US");
    public static final String c0 = Keys.key(C, "FIELD_WIDTH");
    public static final String d0 = Keys.key(C, "FIELD_HEIGHT");
    public static final String e0 = Keys.key(C, "FIELD_FRAME_RATE");
    public static final String f0 = Keys.key(C, "FIELD_ROTATION_DEGREES");
    public static final String g0 = Keys.key(C, "FIELD_PIXEL_WIDTH_HEIGHT_RATIO");
    public static final String h0 = Keys.key(C, "FIELD_PROJECTION_DATA");
    public static final String i0 = Keys.key(C, "FIELD_STEREO_MODE");
    public static final String j0 = Keys.key(C, "FIELD_COLOR_INFO");
    public static final String k0 = Keys.key(C, "FIELD_CHANNEL_COUNT");
    public static final String l0 = Keys.key(C, "FIELD_SAMPLE_RATE");
    public static final String m0 = Keys.key(C, "FIELD_PCM_ENCODING");
    public static final String n0 = Keys.key(C, "FIELD_ENCODER_DELAY");
    public static final String o0 = Keys.key(C, "FIELD_ENCODER_PADDING");
    public static final String p0 = Keys.key(C, "FIELD_ACCESSIBILITY_CHANNEL");
    public static final String q0 = Keys.key(C, "FIELD_CRYPTO_TYPE");
    public static final String r0 = Keys.key(C, "FIELD_TILE_COUNT_HORIZONTAL");
    public static final String s0 = Keys.key(C, "FIELD_TILE_COUNT_VERTICAL");
}
