/*
 * Stateless singleton marker; every NotReported equals every other, hashes to one fixed constant
 * and prints as its bare name.
 */
package app.ui;

import app.db.DbUtil;

public final class NotReported extends DbUtil {
    public static final NotReported instance = new NotReported();

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof NotReported;
    }

    public final int hashCode() {
        return -1_375_939_982;
    }

    public final String toString() {
        return "NotReported";
    }
}
