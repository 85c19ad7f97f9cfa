// Lost names of Compose's animation core that LambdaDispatcher's copies read (selectors 10 to 15): the converter and
// spring spec under their lost names; stand-ins for AnimationScope's internal value state and Transition's internal
// animation and child lists, which no served package exposes. FrameAnimator is Transition as its frame callback
// (app.ui.ValueUpdater kind 2) reads it: isFinished its isSeeking, advance its internal onFrame.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter as floatConverter
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

typealias VectorConverter = TwoWayConverter<Any?, AnimationVector>

object VectorConverters {
    @Suppress("UNCHECKED_CAST")
    val standard: VectorConverter = Float.floatConverter as VectorConverter
}

typealias FiniteSpec = FiniteAnimationSpec<*>

object AnimationSpecs {
    fun spring(): FiniteSpec = androidx.compose.animation.core.spring<Any?>()
}

/** Stands in for Transition.Segment, whose states are properties: its initial and target state. */
class TransitionSegment(private val segment: Transition.Segment<*>) {
    fun initialState(): Any? = segment.initialState

    fun targetState(): Any? = segment.targetState
}

/** Stands in for AnimationScope: its value state and velocity vector. */
class AnimationFrame(val valueState: State<Any?>, val velocity: AnimationVector)

/** Stands in for Transition's animation list and running flag. */
class TransitionRunner {
    val animations = mutableListOf<RunningAnimation>()
    val running = mutableStateOf(false)
}

/** Stands in for Transition's child transitions and animations. */
class TransitionNode {
    val children = mutableListOf<TransitionNode>()
    val animations = mutableListOf<ChildAnimation>()
}

/** Stand in for Transition's TransitionAnimationState (held by a running transition), its child animation and DeferredAnimation. */
class RunningAnimation
class ChildAnimation
class LazyAnimation

typealias FrameAnimator = Transition<*>

fun Transition<*>.isFinished(): Boolean = isSeeking

fun Transition<*>.advance(frameTimeNanos: Long, durationScale: Float) = onFrame(frameTimeNanos, durationScale)
