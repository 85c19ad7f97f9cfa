/*
 * Builds the starting MutableState for one source field from the draft entity, or an empty string
 * when there is no draft; being a () -> MutableState function, it can be passed wherever such a
 * factory is expected.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.data.PlaylistSourceEntity

class SourceFieldText(private val draft: PlaylistSourceEntity?, private val kind: Int) :
    () -> MutableState<String> {
    override fun invoke(): MutableState<String> = when (kind) {
        0 -> mutableStateOf(draft?.name.orEmpty())
        1 -> mutableStateOf(draft?.xtreamPassword.orEmpty())
        2 -> mutableStateOf(draft?.url.orEmpty())
        3 -> mutableStateOf(draft?.xtreamUsername.orEmpty())
        // Kind 4 seeds the type name, defaulting to M3U_URL, which SourceEditScreen later passes
        // to Level2.valueOf; any kind outside 0 to 5 gives the EPG URL.
        4 -> mutableStateOf(draft?.type ?: "M3U_URL")
        5 -> mutableStateOf(draft?.xtreamServer.orEmpty())
        else -> mutableStateOf(draft?.epgUrl.orEmpty())
    }
}
