// The names LoadKeyCoroutine and ActionLambda (first commit) give the subtitle style's fields and store: forwarders only.
package app.account

import app.subtitle.SubtitleStyleSettings

val SubtitleStyleSettings.fontSize get() = size
val SubtitleStyleSettings.textColor get() = color
val SubtitleStyleSettings.edgeType get() = edge

/** The subtitle style's store, as ActionLambda kind 0 resets it (LoadKeyCoroutine's work, null: no style). */
internal class ResetCoroutine(private val viewModel: HomeViewModel, private val style: app.subtitle.SubtitleStyleSettings?) {
    suspend operator fun invoke() = kotlinx.coroutines.coroutineScope { LoadKeyCoroutine(viewModel, style)(this) }
}
