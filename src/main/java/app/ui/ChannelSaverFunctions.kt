package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import app.data.Channel

/** channelSaver's save: a channel state as the list of the channel's fields (null for no channel). */
object ChannelSaverFunctions {
    val save: SaverScope.(MutableState<Any?>) -> Any? = { state ->
        val channel = state.value as Channel?
        channel?.let { arrayListOf<Any?>(it.name, it.url, it.tvgId, it.tvgLogo, it.groupTitle, it.sortOrder) }
    }
}

/** channelSaver's restore: the channel state that save's list describes. */
object ChannelRestoreFunctions {
    val restore: (Any) -> MutableState<Any?>? = { saved ->
        val fields = saved as List<*>
        mutableStateOf(
            Channel(fields[0] as String, fields[1] as String, fields[2] as String?, fields[3] as String?, fields[4] as String?, fields[5] as Int),
        )
    }
}
