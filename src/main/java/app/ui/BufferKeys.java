/*
 * Holds four shared T.a_2 constants. Each is built once at class initialization from a fixed int,
 * a ButtonPreviewLambda or ContentLambda value, and false.
 */
package app.ui;

public abstract class BufferKeys {
    public static final T.a_2 bufferKey = new T.a_2(1670632339, ButtonPreviewLambda.TEXT_BUTTON_PRIMARY, false);
    public static final T.a_2 retryKey = new T.a_2(1197396689, ButtonPreviewLambda.TEXT_BUTTON_SECONDARY, false);
    public static final T.a_2 audioKey = new T.a_2(-1753598868, ContentLambda.AUDIO, false);
    public static final T.a_2 subtitleKey = new T.a_2(-1990216693, ContentLambda.SUBTITLE, false);
}
