/*
 * Holds seven shared T.a_2 constants. Each is built once at class initialization from a fixed int,
 * a value from ContentLambda, ButtonPreviewLambda or TextIconLambda, and false; the class is
 * abstract and has only these static fields.
 */
package app.ui;

public abstract class PlayerStateKeys {
    public static final T.a_2 watchKey = new T.a_2(-1652714412, ContentLambda.WATCH, false);
    public static final T.a_2 pinKey = new T.a_2(-1839409498, ContentLambda.PIN, false);
    public static final T.a_2 hideKey = new T.a_2(-293356632, ContentLambda.HIDE, false);
    public static final T.a_2 orderKey = new T.a_2(479669801, ContentLambda.ORDER, false);
    public static final T.a_2 groupKey = new T.a_2(1588869985, ContentLambda.GROUP, false);
    public static final T.a_2 ageKey = new T.a_2(134148051, ButtonPreviewLambda.BUTTON_SECONDARY, false);
    public static final T.a_2 soundKey = new T.a_2(710825751, TextIconLambda.thirdVariant, false);
}
