package app.ui;

public abstract class SearchKeys {
    /**
     * Built once when the class loads and shared by every use.
     */
    public static final T.a_2 searchKey = new T.a_2(-1283141747, TextIconLambda.fourthVariant, false);
}
