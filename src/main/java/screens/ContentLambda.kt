@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package screens

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import app.compose.composed
import app.data.ScheduledRecording

/**
 * Content lambdas: kind 16 is the text of a scheduled recording's dialog (its channel); kind 19 is
 * the content under a saveable state holder ([math.ScreenContent]), which gets the holder.
 */
class ContentLambda(private val owner: Any, private val kind: Int, private val value: Any) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (kind == 16) {
            composed(composer) { Text((value as ScheduledRecording).channelName) }
        } else {
            val holder = owner as LazySaveableStateHolder
            val content = value as ComposableLambda
            composed(composer) {
                holder.wrappedHolder = rememberSaveableStateHolder()
                (content as @Composable (SaveableStateHolder) -> Unit)(holder)
            }
        }
    }
}
