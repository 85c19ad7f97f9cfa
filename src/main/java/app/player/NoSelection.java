/*
 * Singleton subtitle resolution for no chosen subtitle. Every instance equals every other by type,
 * with a fixed hash and the text "None".
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoSelection extends playback.SubtitleResolution {
    @NotNull
    public static final NoSelection INSTANCE = new NoSelection();

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        return other instanceof NoSelection;
    }

    @Override
    public final int hashCode() {
        return 1318306779;
    }

    @NotNull
    @Override
    public final String toString() {
        return "None";
    }
}
