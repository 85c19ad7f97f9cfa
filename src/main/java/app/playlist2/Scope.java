/*
 * Pairs a source id with a generation number as an immutable value, equal and hashed on both
 * fields.
 */
package app.playlist2;

/**
 * A source id paired with a generation number.
 */
public final class Scope {
    public final long sourceId;

    public final int generation;

    public Scope(long sourceId, int generation) {
        this.sourceId = sourceId;
        this.generation = generation;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(sourceId);
        // Source id 5 with generation 2 hashes to 5 * 31 + 2 = 157.
        return (result * 31) + Integer.hashCode(generation);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Scope)) {
            return false;
        }
        Scope other = (Scope) o;
        if (sourceId != other.sourceId) {
            return false;
        }
        // Same source but a different generation counts as a different scope.
        return generation == other.generation;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Scope(sourceId=");
        sb.append(sourceId);
        sb.append(", generation=");
        sb.append(generation);
        sb.append(")");
        // For id 5 and generation 2 this gives Scope(sourceId=5, generation=2).
        return sb.toString();
    }
}
