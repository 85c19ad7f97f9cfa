/*
 * Decoder outcome recording that a subtitle was refused, with the ParseReason why.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.subtitle.ParseReason;

public final class Rejected extends SubtitleDecoder {
    @NotNull
    public final ParseReason problem;

    public Rejected(@NotNull ParseReason problem) {
        this.problem = problem;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof Rejected)) return false;
        Rejected that = (Rejected) other;
        // Equality compares the problem by reference and hashCode delegates to it, so equal
        // Rejected values always hash alike.
        return this.problem == that.problem;
    }

    @Override
    public final int hashCode() {
        return this.problem.hashCode();
    }

    @NotNull
    @Override
    public final String toString() {
        return "Rejected(problem=" + this.problem + ")";
    }
}
