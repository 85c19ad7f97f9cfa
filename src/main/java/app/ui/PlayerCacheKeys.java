package app.ui;

public abstract class PlayerCacheKeys {
    /**
     * Built once when the class loads and shared by every use.
     */
    public static final T.a_2 playerKey = new T.a_2(1755367123, ContentLambda.PLAYER, false);
}
