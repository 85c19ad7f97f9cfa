/*
 * Holds one shared T.a_2 constant built from a fixed int, EmptyItemsContent.INSTANCE and false.
 */
package app.ui;

public abstract class ThemeKeys {
    public static final T.a_2 tokenKey = new T.a_2(1959420345, EmptyItemsContent.INSTANCE, false);
}
