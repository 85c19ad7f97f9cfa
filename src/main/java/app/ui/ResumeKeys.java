package app.ui;

public abstract class ResumeKeys {
    public static final T.a_2 resumeKey = new T.a_2(196754271, TextIconLambda.firstVariant, false);
    public static final T.a_2 volumeKey = new T.a_2(918949129, ContentLambda.VOLUME, false);
    public static final T.a_2 qualityKey = new T.a_2(126360844, ContentLambda.QUALITY, false);
}
