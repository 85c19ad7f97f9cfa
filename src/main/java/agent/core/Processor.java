/*
 * Abstract database work unit whose priority and kind are fixed once, at construction.
 */
package agent.core;

import app.db.DbConnection;

public abstract class Processor {
    public final int priority;
    public final int kind;

    public Processor(int priority, int kind) {
        this.priority = priority;
        this.kind = kind;
    }

    public abstract void process(DbConnection db);
}
