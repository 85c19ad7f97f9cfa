package app.subtitle

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.composeWith

/** What a key does in an options panel: leave it, activate a row or choose an option (`app/timer`). */
abstract class ScreenHelpersKt {
    companion object {
        /** An episode's code, season and episode of two digits each: S01E02. */
        @JvmStatic
        fun formatEpisodeCode(season: Int, episode: Int): String = "S%02dE%02d".format(season, episode)

        /**
         * AnimatedContent of [transition] in compiled form, as FormLambda kind 2 restarts it: the content of each
         * state (a composable lambda of the scope and the state) swapped with [transitionSpec], keyed by [contentKey].
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
        fun buildSelectionGroup(transition: Transition<Any?>, modifier: Modifier, transitionSpec: Function1<*, *>,
                                contentAlignment: Alignment, contentKey: Function1<*, *>, content: Any,
                                composer: Composer, changed: Int) = composeWith(composer) {
            val body = content as (Any?, Any?, Composer, Int) -> Any?
            transition.AnimatedContent(modifier, transitionSpec as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
                contentAlignment, contentKey as (Any?) -> Any?) { state -> body(this, state, currentComposer, 0) }
        }
    }
}
