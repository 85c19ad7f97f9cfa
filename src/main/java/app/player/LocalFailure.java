/*
 * Unavailable status for a single local subtitle file that was refused, carrying the ParseReason
 * it failed with.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.subtitle.ParseReason;



public final class LocalFailure implements UnavailableStatus {
    @NotNull
    public final ParseReason problem;

    public LocalFailure(@NotNull ParseReason problem) {
        this.problem = problem;
    }

    /** How many files were refused: this one. */
    public final int getErrors() {
        return 1;
    }

    /** The refusals' names, as the subtitle menu lists them. */
    @NotNull
    public final java.util.List<String> getNames() {
        // The list has exactly one entry, the reason's name, and cannot be added to by callers.
        return java.util.Collections.singletonList(this.problem.name());
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalFailure)) return false;
        LocalFailure that = (LocalFailure) other;
        // Equality and hashCode rest only on the problem reference, so two failures with the same
        // reason are interchangeable in sets or as map keys.
        return this.problem == that.problem;
    }

    @Override
    public final int hashCode() {
        return this.problem.hashCode();
    }

    @NotNull
    @Override
    public final String toString() {
        return "LocalFailed(problem=" + this.problem + ")";
    }
}
