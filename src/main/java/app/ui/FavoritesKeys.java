/*
 * Holds one shared T.a_2 constant built from a fixed int, ContentLambda.FAVORITE and false.
 */
package app.ui;

public abstract class FavoritesKeys {
    public static final T.a_2 favoriteKey = new T.a_2(1203581117, ContentLambda.FAVORITE, false);
}
