/*
 * Stateless singleton marker; any two Unlimited instances are equal, share one fixed hash and
 * print as "Unlimited".
 */
package app.ui;

import app.db.DbUtil;

public final class Unlimited extends DbUtil {
    public static final Unlimited instance = new Unlimited();

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof Unlimited;
    }

    public final int hashCode() {
        return -1_367_132_787;
    }

    public final String toString() {
        return "Unlimited";
    }
}
