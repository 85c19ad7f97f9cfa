/*
 * Packs many small no-argument callbacks into one class: each instance holds two captured values,
 * u and v, plus the selector t, and invoke casts u and v to whatever its branch expects. The
 * branches build a data-store file path, toggle settings and label selections, and walk node
 * chains and placements. They also track position changes and share recording files through a
 * chooser. Only branches 0, 3 and 19 return a value. Branches that start work hand a task to a
 * view model's viewModelScope and return without waiting for it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package n1

import L.Y0_2
import L.AnyMutableState as b0_2
import N.g_2
import X.p_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import choices.Choice
import importer.ImportScreen
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import details.DetailEntry
import labels.Label
import labels.LabelSource
import offsets.Offset
import picker.ApplyChoiceTask
import picker.PickerViewModel
import q0.O_2
import s.P_2
import app.compose.H
import app.compose.J_2
import app.compose.S_2
import app.compose.W_2
import app.compose.i0_2
import screen.ScreenModel
import settings.SettingsTask
import settings.SettingsViewModel
import source.DataSource
import t0.F0_2
import t0.G
import t0.G0_2
import t0.t_2
import y.B_2
import y.k_2
import N.*
import X.*
import app.compose.*
import j5.*
import t0.*
import y.*
import y0.*
import s0.*
import e.*
import parental.isLocked

// Several small lambdas sharing one class; [t] selects which body runs.
class b_2(u: Any?, @JvmField val t: Int, v: Any?) : () -> Any? {
    /**
     * Captured value whose type depends on t; a pairing that does not match t fails with
     * ClassCastException at the branch's cast.
     */
    @JvmField
    val u: Any? = u

    /**
     * Second captured value, also typed per branch, usually the state holder, argument or list the
     * branch acts on.
     */
    @JvmField
    val v: Any? = v

    /**
     * Builds the instance for branch 12, storing expanded as u and launcher as v; host is accepted
     * but not kept.
     */
    constructor(host: w.s_2, expanded: b0_2, launcher: e.g_2) : this(expanded, 12, launcher)

    override fun invoke(): Any? {
        // Any t outside 0 to 21 falls to the else branch, so an unknown selector launches
        // ApplyChoiceTask instead of failing.
        when (t) {
            0 -> {
                val context = u as Context
                val dataStoreSingletonDelegate = v as c_2
                // Uses the application context's files directory, so the path is the same
                // whichever context was captured; a value "x" gives
                // filesDir/datastore/x.preferences_pb.
                return File(context.applicationContext.filesDir, "datastore/" + dataStoreSingletonDelegate.a + ".preferences_pb")
            }
            1 -> {
                (v as b0_2).value = false
                // The state is set to false before the task is launched, so it changes at once
                // even though the task runs later.
                val viewModel = u as SettingsViewModel
                viewModel.viewModelScope.launch(block = SettingsTask(viewModel, null))
            }
            // Same body as branch 14: u is called with v as its only argument and the result is
            // dropped.
            2 -> (u as (Any?) -> Any?).invoke(v)
            3 -> return ScreenModel(u as DataSource, v as LabelSource)
            4 -> (u as j5.h_2).n(v)
            5 -> {
                val pinned = s0.f.p(v as P_2, O_2.a)
                (u as Ref.ObjectRef<Any?>).element = pinned
            }
            6 -> {
                val layoutNode: androidx.compose.ui.node.a_2 = u as androidx.compose.ui.node.a_2
                val nodeCoordinator: S_2 = layoutNode.P

                // Walks every node of kind 8 in the chain and applies it to the configuration held in v
                if ((nodeCoordinator.e.`getAggregateChildKindSet$ui_release`() and 8) != 0) {
                    // Starts at d and climbs through getParent; only nodes whose kind set has bit
                    // 8 are examined, and the outer check skips the walk when the aggregate lacks
                    // that bit.
                    var nextNode: p_2? = nodeCoordinator.d
                    while (nextNode != null) {
                        if ((nextNode.`getKindSet$ui_release`() and 8) != 0) {
                            var delegate: p_2? = nextNode
                            // Holds pending delegates when one node yields several children with
                            // bit 8; it is created only when needed, with room for 16.
                            var mutableVector: g_2<p_2?>? = null

                            while (delegate != null) {
                                if (delegate is i0_2) {
                                    val focusTargetNode = delegate
                                    val isFocused = focusTargetNode.Q()
                                    val value = v as Ref.ObjectRef<Any?>

                                    // When Q() is true, a fresh y0.i_2 with v set replaces the
                                    // element; otherwise the element already in v is reused, so it
                                    // must hold a y0.i_2 before the walk.
                                    if (isFocused) {
                                        val focusState = y0.i_2()
                                        value.element = focusState
                                        focusState.v = true
                                    }

                                    if (focusTargetNode.R()) {
                                        (value.element as y0.i_2).u = true
                                    }

                                    // K receives whichever object the element holds after the Q()
                                    // and R() steps.
                                    focusTargetNode.K(value.element as y0.i_2)
                                } else if ((delegate.`getKindSet$ui_release`() and 8) != 0 && delegate is s0.m_2) {
                                    val nodeChild = (delegate as s0.m_2).u
                                    // Counts children with bit 8: the first becomes the next
                                    // delegate directly, and from the second on, both it and any
                                    // held delegate go into the vector.
                                    var count = 0

                                    var child: p_2? = nodeChild

                                    while (child != null) {
                                        if ((child.`getKindSet$ui_release`() and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                delegate = child
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector = g_2(arrayOfNulls(16))
                                                }

                                                if (delegate != null) {
                                                    mutableVector.c(delegate)
                                                    delegate = null
                                                }

                                                mutableVector.c(child)
                                            }
                                        }

                                        child = child.`getChild$ui_release`()
                                    }

                                    // With exactly one such child, continue processes it without
                                    // touching the vector; with none or several, the next delegate
                                    // comes from s0.f.f on the vector.
                                    if (count == 1) {
                                        continue
                                    }
                                }

                                delegate = s0.f.f(mutableVector)
                            }
                        }

                        nextNode = nextNode.`getParent$ui_release`()
                    }
                }
            }
            7 -> {
                val nodeCoordinator = u as J_2
                val global = nodeCoordinator.a()
                val outerWrapper = global.D
                val placementScope = outerWrapper?.A ?: (s0.f.x(nodeCoordinator.a) as t_2).placementScope

                val placement = v as H
                val layerBlock = placement.S
                // The block S decides the call: with no block, e gets a(), T and U; with a block,
                // l gets the same three values plus the block.
                if (layerBlock == null) {
                    q0.P_2.e(
                        nodeCoordinator.a(),
                        placement.T,
                        placement.U
                    )
                } else {
                    q0.P_2.l(
                        nodeCoordinator.a(),
                        placement.T,
                        placement.U,
                        layerBlock
                    )
                }
            }
            8 -> (u as W_2).s0(v as d0.p_2)
            9 -> {
                val layoutNode = u as t_2
                val view = v as P0.j_2
                // holderToLayoutNode must be cleared first, because the value it removes is the
                // key for layoutNodeToHolder.
                layoutNode.`getAndroidViewsHandler$ui_release`().removeViewInLayout(view)
                val layoutNodeToHolder = layoutNode.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                val trackedView = layoutNode.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(view)
                layoutNodeToHolder.remove(trackedView)
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
            10 -> {
                val animatable = u as F0_2
                val initialX = animatable.x
                val initialY = animatable.y
                val initialWidth = animatable.v
                val initialHeight = animatable.w

                // dx is the current x value minus the one stored in v on the previous run, so
                // stored 10 and current 14 give 4; a null on either side gives 0.
                val dx = if (initialX != null && initialWidth != null) {
                    (initialX.a.invoke() as Number).toFloat() - initialWidth
                } else {
                    0.0f
                }

                val dy = if (initialY != null && initialHeight != null) {
                    (initialY.a.invoke() as Number).toFloat() - initialHeight
                } else {
                    0.0f
                }

                // Only a nonzero change reaches the owner; a first run with nothing stored just
                // records the values below.
                if (dx != 0.0f || dy != 0.0f) {
                    val owner = v as G
                    val nodeId = owner.G(animatable.t)

                    val focusedNodeInfo = owner.t().get(owner.F) as G0_2?
                    if (focusedNodeInfo != null) {
                        // An IllegalStateException from setting the bounds of the node at F is
                        // ignored, so invalidation and the node update still run.
                        try {
                            owner.G?.setBoundsInScreen(owner.l(focusedNodeInfo))
                        } catch (_: IllegalStateException) {
                        }
                    }

                    owner.w.invalidate()

                    val nodeInfo = owner.t().get(nodeId) as G0_2?
                    if (nodeInfo != null) {
                        val layoutNode: androidx.compose.ui.node.a_2? = nodeInfo.a?.c

                        if (layoutNode != null) {
                            if (initialX != null) {
                                owner.I[nodeId] = initialX
                            }

                            if (initialY != null) {
                                owner.J[nodeId] = initialY
                            }

                            owner.C(layoutNode)
                        }
                    }
                }

                // Stores the current values in v and w so the next run measures its change from
                // here.
                if (initialX != null) {
                    animatable.v = initialX.a.invoke() as Float?
                }

                if (initialY != null) {
                    animatable.w = initialY.a.invoke() as Float?
                }
            }
            // Passes the negated offset value: 12.5 arrives as -12.5.
            11 -> (u as (Any?) -> Any?).invoke(-(v as Offset).value)
            12 -> {
                ImportScreen.setExpanded(u as b0_2, false)
                val launcher = v as e.g_2

                // Collapses first, then launches with the all-types filter; runCatching drops any
                // failure without notice.
                runCatching {
                    launcher.O(arrayOf("*/*"))
                }
            }
            13 -> (v as b0_2).value = (u as Enum<*>).name
            14 -> (u as (Any?) -> Any?).invoke(v)
            15 -> {
                val state = (u as DetailEntry).state
                (v as b0_2).value = state
            }
            // Runs u and then v, in that order.
            16 -> {
                (u as () -> Any?).invoke()
                (v as () -> Any?).invoke()
            }
            17 -> (v as b0_2).value = u
            18 -> {
                val context = u as Context
                val list = v as List<File>

                // Shares the given recordings through the system chooser
                val objFinishActivity = runCatching {
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws and the failure toast below is shown.
                    val authority = context.packageName + ".recordings"
                    val files = ArrayList<Uri>(list.size)

                    for (obj in list) {
                        files.add(FileProvider.getUriForFile(context, authority, obj))
                    }

                    val sendUris = ArrayList<Uri>(files)

                    // One file uses SEND with a single stream extra; zero or several use
                    // SEND_MULTIPLE with the whole list.
                    val attachmentIntent = if (sendUris.size == 1) {
                        Intent("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", sendUris.first() as Parcelable)
                    } else {
                        Intent("android.intent.action.SEND_MULTIPLE").putParcelableArrayListExtra("android.intent.extra.STREAM", sendUris)
                    }

                    attachmentIntent.type = "video/mp2t"
                    attachmentIntent.addFlags(1)

                    // FLAG_ACTIVITY_NEW_TASK is required because the captured context need not be
                    // an Activity.
                    val createChooser = Intent.createChooser(attachmentIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(createChooser)
                }

                // Any exception while building the URIs or starting the chooser shows a long toast
                // instead of propagating.
                if (objFinishActivity.exceptionOrNull() != null) {
                    Toast.makeText(context, 2131558951, Toast.LENGTH_LONG).show()
                }
            }
            19 -> {
                val disabledSubscriptions = u as Y0_2
                val enabledSubscriptions = disabledSubscriptions.value as y.i_2
                val subscription = v as B_2
                val favoriteStateFlow = subscription.a.f
                // canEnable comes from the current favorite state and the current value of u, and
                // all three go into the returned k_2.
                val canEnable = F.e_2(favoriteStateFlow.value as c5.d_2, enabledSubscriptions)

                return k_2(subscription, enabledSubscriptions, canEnable)
            }
            20 -> {
                // The new setting is the opposite of the state in v, so true becomes false.
                val wifiOnly = !((v as b0_2).value as Boolean)
                val viewModel = u as SettingsViewModel
                val repository = viewModel.repository
                (repository.preferencesHolder.instance as SharedPreferences).edit().putBoolean("wifi_only", wifiOnly).apply()
                // apply updates the in-memory preferences before returning and writes to disk in
                // the background; the view model field is set next, and reload runs last.
                viewModel.wifiOnly.value = wifiOnly
                repository.reload()
            }
            21 -> {
                val item = u as Label
                if (!item.isLocked) {
                    val chosenState = v as b0_2
                    val chosen = chosenState.value as Set<String>

                    // Matching ignores case and surrounding spaces: with chosen {"News", " news "}
                    // and label "NEWS", both entries are dropped.
                    val key = item.name.trim().lowercase()
                    val outputSet = LinkedHashSet<String>()

                    for (enabledSet in chosen) {
                        if (enabledSet.trim().lowercase() != key) {
                            outputSet.add(enabledSet)
                        }
                    }

                    // An unchanged size means nothing matched, so the trimmed name is added:
                    // chosen {"News"} with label " Sports " becomes {"News", "Sports"}.
                    if (outputSet.size == chosen.size) {
                        outputSet.add(item.name.trim())
                    }
                    // A new set is assigned rather than the old one being edited, and
                    // LinkedHashSet keeps the original order with any added name last.
                    chosenState.value = outputSet
                }
            }
            else -> {
                val viewModel = u as PickerViewModel
                val choice = v as Choice
                viewModel.viewModelScope.launch(block = ApplyChoiceTask(viewModel, choice, null))
            }
        }

        // Every branch except 0, 3 and 19 ends here.
        return Unit
    }
}
