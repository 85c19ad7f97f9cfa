// Stands in for Compose's key input names under their lost names: l0.a_2 the Key's statics (its
// keys by their lost letters, as key codes, `a` comparing two, and a Key made from a code), l0.b_2 the KeyEvent (`a` its
// Android event), l0.g_2.b a key code from an Android key code, l0.d_2.U an Android event's type
// (KeyEventType's value: 1 up, 2 down).
package l0

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent

typealias b_2 = KeyEvent

val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent

/** The Key's statics under their lost names: `a_2(code)` a Key, the key codes by letter, `a` comparing two codes. */
class a_2 private constructor() {
    companion object {
        operator fun invoke(keyCode: Long): Key = Key(keyCode)

        fun a(first: Long, second: Long): Boolean = first == second

        @JvmField val b: Long = Key.Back.keyCode
        @JvmField val c: Long = Key.DirectionUp.keyCode
        @JvmField val d: Long = Key.DirectionDown.keyCode
        @JvmField val e: Long = Key.DirectionLeft.keyCode
        @JvmField val f: Long = Key.DirectionRight.keyCode
        @JvmField val g: Long = Key.DirectionCenter.keyCode
        @JvmField val s: Long = Key.Enter.keyCode
        @JvmField val w: Long = Key.Menu.keyCode
        @JvmField val J: Long = Key.NumPadEnter.keyCode
        @JvmField val K: Long = Key.MediaPlay.keyCode
        @JvmField val L: Long = Key.MediaPause.keyCode
        @JvmField val M: Long = Key.MediaPlayPause.keyCode
        @JvmField val N: Long = Key.MediaNext.keyCode
        @JvmField val O: Long = Key.MediaPrevious.keyCode
        @JvmField val P: Long = Key.MediaRewind.keyCode
        @JvmField val Q: Long = Key.MediaFastForward.keyCode
        @JvmField val R: Long = Key.MediaSkipForward.keyCode
        @JvmField val S: Long = Key.MediaSkipBackward.keyCode
        @JvmField val T: Long = Key.ChannelUp.keyCode
        @JvmField val U: Long = Key.ChannelDown.keyCode
    }
}

object g_2 {
    fun b(nativeKeyCode: Int): Long = androidx.compose.ui.input.key.Key(nativeKeyCode).keyCode

    /** R8 merged LazyColumn's compiled form in here too (state, modifier, padding, reverse, arrangement, alignment,
     *  fling, scroll flag, content); a null argument and the flags keep their defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun c(
        state: androidx.compose.foundation.lazy.LazyListState?, modifier: androidx.compose.ui.Modifier?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues, reverseLayout: Boolean,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical, horizontalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = app.compose.composed(composer) {
        androidx.compose.foundation.lazy.LazyColumn(
            modifier ?: androidx.compose.ui.Modifier, contentPadding = contentPadding,
            verticalArrangement = verticalArrangement, content = content,
        )
    }
}

