package app.sqlite;

/**
 * A query that supplies its SQL text and binds its own arguments onto a [SqliteStatement].
 */
public interface SqlBindable {
    /** The query's SQL text. */
    String sql();

    /** Bind this query's arguments onto [statement]. */
    void bindTo(SqliteStatement statement);
}
