/*
 * Coordinator subtype carrying a play or pause request; two instances are equal exactly when their
 * play flags match.
 */
package app.timer;

import text.StringFormat;

public final class SetPlayingAction extends Coordinator {
    public final boolean play;

    public SetPlayingAction(boolean play) {
        this.play = play;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPlayingAction)) {
            return false;
        }
        return this.play == ((SetPlayingAction) obj).play;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash
        // agrees with equals.
        return this.play ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFormat.describe(new StringBuilder("SetPlaying(play="), this.play, ")");
    }
}
