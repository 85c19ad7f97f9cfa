package input

import app.timer.RemoteKey

/** Counts how long a key is held: each repeat of the same key moves one step more, up to ten. */
class KeyRepeatTracker {
    private var lastKey: RemoteKey? = null
    private var repeats = 0

    fun step(key: RemoteKey): Int {
        repeats = if (key == lastKey) (repeats + 1).coerceAtMost(9) else 0
        lastKey = key
        return 1 + repeats / 3
    }

    fun reset() {
        lastKey = null
        repeats = 0
    }
}
