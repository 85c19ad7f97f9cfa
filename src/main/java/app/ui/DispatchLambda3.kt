/*
 * Implements twenty-one unrelated two-argument callbacks in one class. The switchingField value
 * picks the branch, and dialogState is the single captured value that each branch casts to the
 * type it needs. Most branches are composable bodies that take a Composer and a changed-flags Int
 * and either skip their group or emit content. Others handle a set of applied changes together
 * with a Snapshot, save and restore a MutableState, fold modifiers or coroutine context elements,
 * compare two states against PostExit, store a float, or compute packed offsets. Every argument is
 * cast without a check, so an instance only accepts the argument types of its own mode; any other
 * type throws ClassCastException.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.data.InfoItem
import app.data.StreamEntry
import app.epg.EpgGridProgramme
import app.kind.KindParser
import app.lambdas.CallbackLambda
import app.player.PlayerOption
import app.ui2.AppColors
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class DispatchLambda3(
    @JvmField val switchingField: Int,
    @JvmField val dialogState: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(currentState: Any?, composer: Any?): Any? {
        return when (switchingField) {
            0 -> {
                val composerArg = currentState as Composer
                // This is the usual changed-flags test: when the flags masked with 0xb equal 2 and
                // the composer is skipping, the group is skipped instead of being emitted again.
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    J.W_2.a(dialogState as h0.f, null, null, AppColors.iconTint, composerArg, 3120, 4)
                }
                Unit
            }
            1 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    // Only the entry's text is supplied; the other positional arguments stay at
                    // zero, null or false.
                    J.Y1_2.b(
                        (dialogState as TextEntry).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerArg, 0, 0, 131070
                    )
                }
                Unit
            }
            2 -> {
                currentState as n0.s_2
                // The first argument is only type-checked. The field a of the second argument is
                // handed to dialogState's f.
                val offset = (composer as c0.c_2).a
                (dialogState as D.i0_2).f(offset)
                Unit
            }
            3 -> {
                val composerArg = currentState as Composer
                // This branch masks with 3 instead of 0xb, so only the low two bits decide whether
                // the group is skipped.
                if ((3 and (composer as Number).toInt()) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    val rippleModifier: Modifier = androidx.compose.ui.layout.a_2.c(Modifier, "indicatorRipple")
                    val clipped: Modifier = app.compose.util.C_2.v(rippleModifier, J.a1_2.a(composerArg, 5))
                    val indication = I.t_2.a(false, 0.0f, composerArg, 0, 7)
                    w.m_2.a(s.g0_2.a(clipped, dialogState as J.b0_2, indication), composerArg, 0)
                }
                Unit
            }
            4 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2) {
                    if (composerArg.skipping) {
                        composerArg.skipToGroupEnd()
                        return Unit
                    }
                }
                throw NullPointerException()
            }
            5 -> {
                val applied = currentState as Set<*>
                composer as Snapshot
                val recomposer = dialogState as L.y0_2
                // The filter-and-add and the call to x() run under the lock object in
                // recomposer.b. The continuation they return is resumed only after the
                // synchronized block ends, so the resume never runs while that lock is held.
                val continuation = synchronized(recomposer.b) {
                    // Values are recorded only when the state read from r compares at or above
                    // Idle. Below that, nothing is added and no continuation is resumed.
                    if ((recomposer.r.value as L.s0_2) >= L.s0_2.Idle) {
                        // For the N.b_2 set type, the array u is walked directly up to the count t
                        // instead of through an iterator. Both loops apply the same filter.
                        if (applied is N.b_2) {
                            val values = applied.u
                            val size = applied.t
                            for (index in 0 until size) {
                                val value = values[index] as Any
                                // A V.B_2 value is kept only when its f(1) returns true; a value
                                // of any other type is always kept.
                                if (value !is V.B_2 || value.f(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in applied) {
                                if (value is V.B_2 && !value.f(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        recomposer.x()
                    } else {
                        null
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            6 -> {
                val applied = currentState as Set<*>
                composer as Snapshot
                val changes: Iterable<*> = applied
                // An empty collection is skipped without iterating. Otherwise, the first value
                // that is not a V.B_2, or is a V.B_2 whose f(4) is true, triggers one call to n
                // with the whole set, and then the loop stops. So n runs at most once per set.
                if (!(changes is Collection<*> && changes.isEmpty())) {
                    for (value in changes) {
                        if (value is V.B_2 && !value.f(4)) {
                            continue
                        }
                        (dialogState as j5.h_2).n(applied)
                        break
                    }
                }
                Unit
            }
            7 -> {
                val scope = currentState as U.a_2
                val state = composer as MutableState<Any?>
                // Only snapshot-backed states are accepted, because the state below is rebuilt
                // with mutableStateOf and the original state's mutation policy.
                require(state is SnapshotMutableState<*>) {
                    "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"
                }
                var restored: Any? = null
                // If n returns null, the branch returns null. Otherwise the saved value is wrapped
                // in a new state that has the same policy as the original.
                val saved = (dialogState as p3.q_2).n(scope, state.value)
                if (saved != null) {
                    val policy = state.policy as SnapshotMutationPolicy<Any?>
                    restored = mutableStateOf(saved, policy)
                }
                restored
            }
            8 -> {
                val applied = currentState as Set<*>
                composer as Snapshot
                // Queues the applied set with any pending ones and schedules draining them.
                while (true) {
                    val observer = dialogState as V.x_2
                    val pending = observer.b
                    val old = pending.get()
                    // Example: with nothing pending, the set itself is stored. With one set
                    // pending, the value becomes a two-item list. With a two-item list pending, it
                    // becomes a list of three. So pending holds null, one Set, or a List of sets.
                    val newValue: Collection<*> = when (old) {
                        null -> applied
                        is Set<*> -> listOf(old, applied)
                        is List<*> -> old + listOf(applied)
                        else -> {
                            L.r_2.A("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // The compare-and-set is retried while pending still holds old. Once another
                    // thread replaces it, the outer loop rebuilds newValue from the fresh value,
                    // so no set is lost.
                    do {
                        if (pending.compareAndSet(old, newValue)) {
                            // After a successful swap, V.x_2.a(observer) decides whether to hand a
                            // CallbackLambda in mode 29 to observer.a. Either way the branch
                            // returns right away.
                            if (V.x_2.a(observer)) {
                                val callback = CallbackLambda(29, observer)
                                observer.a.invoke(callback)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            9 -> {
                val accumulated = currentState as Modifier
                var element: Modifier = composer as Modifier.Element
                // An X.l_2 element carries a factory in e. The factory is invoked with the empty
                // Modifier and this composer, and its result is materialized before chaining.
                // Other elements are chained unchanged, so a fold yields
                // accumulated.then(e1).then(e2) and so on.
                if (element is X.l_2) {
                    val factory = element.e as Function3<Modifier, Composer, Int, Modifier>
                    val composerArg = dialogState as Composer
                    element = composerArg.materialize(factory.invoke(Modifier, composerArg, 0))
                }
                accumulated.then(element)
            }
            10 -> {
                val count = (currentState as Number).toInt()
                val element = composer as CoroutineContext.Element
                val key = element.key
                // Each context element is compared with the element stored under the same key in
                // dialogState.u, while the running count is carried through the fold.
                val collectElement = (dialogState as l5.z_2).u[key]
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionParent: Job? = null
                    var job: Job? = element as Job
                    // This walks up from the emitting Job through its parents, passing over m5.s_2
                    // jobs, until it reaches the collector's Job or a job of another type. The
                    // check below throws IllegalStateException unless that job is the collector's
                    // Job.
                    while (job != null) {
                        if (job === collectJob || job !is m5.s_2) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    check(emissionParent === collectJob) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParent + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A Job element adds one only when the collector has a Job. Any other element
                    // adds one only when it is the same instance as the collector's; otherwise the
                    // branch yields Int.MIN_VALUE instead of a count.
                    return if (collectJob != null) count + 1 else count
                }
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            11 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    val programme = (dialogState as EpgGridProgramme).programme
                    // When the programme is null, the fixed fallback text is shown instead.
                    val title = programme?.title ?: "No programme information"
                    J.Y1_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerArg, 0, 0, 131070
                    )
                }
                Unit
            }
            12 -> {
                val current = currentState as q.r_2
                val target = composer as q.r_2
                val postExit = q.r_2.PostExit
                // The result is true only when current and target are both PostExit and
                // dialogState.a.d is false; every other combination gives false.
                if (current != postExit || target != postExit || (dialogState as q.z_2).a.d) false else true
            }
            13 -> {
                val change = currentState as n0.s_2
                val amount = (composer as Number).toFloat()
                // Each call overwrites the shared FloatRef, so it holds the amount from the most
                // recent call after a() has been called on the change.
                change.a()
                (dialogState as Ref.FloatRef).element = amount
                Unit
            }
            14 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    (dialogState as t0.a_2).a(composerArg, 8)
                }
                Unit
            }
            15 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    J.Y1_2.b(
                        (dialogState as PlayerOption).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerArg, 0, 0, 131070
                    )
                }
                Unit
            }
            16 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    J.Y1_2.b(
                        k4.x_2.M(2131558879, arrayOf<Any?>((dialogState as InfoItem).name), composerArg), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerArg, 0, 0, 131070
                    )
                }
                Unit
            }
            17 -> {
                val size = (currentState as M0.k_2).a
                composer as M0.l_2
                // Only the low 32 bits of the packed size are passed to dialogState.a, with 0 as
                // the first argument. For example, a size of 0x00000064000000C8 passes 0xC8, which
                // is 200.
                val offset = y5.l_2.c(0, (dialogState as X.h_2).a(0, (size and 0xffffffffL).toInt()))
                M0.i_2(offset)
            }
            18 -> {
                val space = (currentState as M0.k_2).a
                val layoutDirection = composer as M0.l_2
                // Unlike the branch above, this passes the whole packed value and the layout
                // direction, with 0L as the first argument.
                val offset = (dialogState as X.i_2).a(0L, space, layoutDirection)
                M0.i_2(offset)
            }
            19 -> {
                val composerArg = currentState as Composer
                if (((composer as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    val kind = (dialogState as StreamEntry).kind
                    J.Y1_2.b(
                        k4.x_2.N(composerArg, if (KindParser.parse(kind).isAvailable()) 2131558984 else 2131558974),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerArg,
                        0, 0, 131070
                    )
                }
                Unit
            }
            else -> {
                val scope = currentState as y.x_2
                (composer as Number).toInt()
                // The second argument is converted but not used. The span is read from the result
                // of applying dialogState to the scope and then wrapped in a new y.b_2.
                val span = ((dialogState as Function1<Any?, Any?>).invoke(scope) as y.b_2).a
                y.b_2(span)
            }
        }
    }
}
