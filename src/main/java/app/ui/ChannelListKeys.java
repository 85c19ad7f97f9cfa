/*
 * Holds four shared T.a_2 constants. Each is created once at class initialization from a fixed
 * int, one value from ButtonPreviewLambda or TextIconLambda, and false.
 */
package app.ui;

public abstract class ChannelListKeys {
    public static final T.a_2 historyKey = new T.a_2(1887119053, ButtonPreviewLambda.ITEM_BUTTON_PRIMARY, false);
    public static final T.a_2 favoritesKey = new T.a_2(-320272305, ButtonPreviewLambda.ITEM_BUTTON_SECONDARY, false);
    public static final T.a_2 bookmarkKey = new T.a_2(-904312167, TextIconLambda.secondVariant, false);
    public static final T.a_2 recentKey = new T.a_2(1021788138, ButtonPreviewLambda.BUTTON_PRIMARY, false);
}
