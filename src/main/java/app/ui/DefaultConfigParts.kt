package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope

/** defaultConfig's save (HomeScreen.kt names its holder `TextStyle`): a flag state as its value. */
object TextStyle {
    val save: SaverScope.(MutableState<Any?>) -> Any? = { state -> state.value }
}

/** defaultConfig's restore (under the name `SubtitleFailure`): the flag state of the saved value. */
object SubtitleFailure {
    val restore: (Any) -> MutableState<Any?>? = { saved -> mutableStateOf(saved) }
}
