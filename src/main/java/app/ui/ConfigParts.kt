package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope

/** defaultConfig's save: a flag state as its value. */
object ConfigParts {
    val first: SaverScope.(MutableState<Any?>) -> Any? = { state -> state.value }
}

/** defaultConfig's restore: the flag state of the saved value. */
object ConfigValues {
    val second: (Any) -> MutableState<Any?>? = { saved -> mutableStateOf(saved) }
}
