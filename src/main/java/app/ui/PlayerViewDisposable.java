/*
 * Performs one of three cleanup actions when disposed, picked by the variant given at
 * construction: 0 sets PlayerFlags.playerFlag to false, 1 does nothing, and any other value writes
 * a SURFACE entry to DiagLog.
 */
package app.ui;

import app.diagnostics.DiagLog;
import app.diagnostics.LogLevel;
import app.lifecycle.PlayerFlags;

import java.util.ArrayDeque;

public final class PlayerViewDisposable implements L.G {
    public final int variant;

    public PlayerViewDisposable(int i) {
        this.variant = i;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                PlayerFlags.playerFlag.setValue(Boolean.FALSE);
                break;
            case 1:
                break;
            default: {
                ArrayDeque entries = DiagLog.entries;
                DiagLog.log(LogLevel.SURFACE, "PlayerView left the composition (surface will be destroyed)");
                break;
            }
        }
    }

    private final void noOp() {
    }
}
