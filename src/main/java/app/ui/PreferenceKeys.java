/*
 * Holds thirteen shared T.a_2 constants. Each is created from a fixed int, one value from
 * ButtonPreviewLambda or ContentLambda, and false.
 */
package app.ui;

/**
 * All fields are static final, so each constant is built once when the class first initializes and
 * every reader gets the same instance; the class is abstract and declares no instance members.
 */
public abstract class PreferenceKeys {
    public static final T.a_2 themeKey = new T.a_2(624986347, ButtonPreviewLambda.TEXT_BUTTON_TERTIARY, false);
    public static final T.a_2 languageKey = new T.a_2(-1327563607, ButtonPreviewLambda.TEXT_BUTTON_QUINARY, false);
    public static final T.a_2 aspectKey = new T.a_2(-1078255228, ContentLambda.ASPECT, false);
    public static final T.a_2 lastChannelKey = new T.a_2(92953443, ContentLambda.LAST_CHANNEL, false);
    public static final T.a_2 epgKey = new T.a_2(-438959856, ContentLambda.EPG, false);
    public static final T.a_2 timeoutKey = new T.a_2(-4459207, ContentLambda.TIMEOUT, false);
    public static final T.a_2 proxyKey = new T.a_2(-489404456, ContentLambda.PROXY, false);
    public static final T.a_2 captionKey = new T.a_2(-1336833170, ButtonPreviewLambda.TEXT_BUTTON_SENARY, false);
    public static final T.a_2 ratingKey = new T.a_2(1091425452, ButtonPreviewLambda.TEXT_BUTTON_SEPTENARY, false);
    public static final T.a_2 shuffleKey = new T.a_2(-160239801, ContentLambda.SHUFFLE, false);
    public static final T.a_2 sortKey = new T.a_2(-1152806177, ButtonPreviewLambda.TEXT_BUTTON_QUATERNARY, false);
    public static final T.a_2 filterKey = new T.a_2(-560372314, ContentLambda.FILTER, false);
    public static final T.a_2 cacheKey = new T.a_2(-44851865, ContentLambda.CACHE, false);
}
