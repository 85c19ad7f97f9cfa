// Stand in for material-ripple's RippleAnimation's fade-in and fade-out bodies (lost), which app/toggle/PlaybackLoader
// (the RippleAnimation) runs in a coroutineScope: the fade-in takes its three animatables to 1 (the first in 75 ms,
// linear; the second in 225 ms, fast out and slow in; the third in 225 ms, linear), each in its own coroutine, the
// fade-out its first back to 0 in 150 ms, linear.
package app.toggle

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartPhase(private val loader: PlaybackLoader, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { r.c_2.b(loader.xState, 1f, tween(75, easing = LinearEasing)) }
        scope.launch { r.c_2.b(loader.yState, 1f, tween(225, easing = FastOutSlowInEasing)) }
        scope.launch { r.c_2.b(loader.alphaState, 1f, tween(225, easing = LinearEasing)) }
    }
}

class FinishPhase(private val loader: PlaybackLoader, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { r.c_2.b(loader.xState, 0f, tween(150, easing = LinearEasing)) }
    }
}
