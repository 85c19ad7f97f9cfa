/*
 * A single function object whose invoke branch is fixed by mode. The ten untyped fields carry
 * unrelated values depending on which constructor ran, and invoke casts them back. The first
 * constructor always sets mode 2 and holds text-field collaborators. The second takes an explicit
 * mode and stores catalog data, meant for modes 0 and 1. Pairing the second constructor with mode
 * 2, or the first with another mode, fails at the casts.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.CatalogModel
import app.settings.DisplayOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Modes 0 and 1 move the selection by one step forward or backward;
 * mode 2 reacts to focus changes of a text field.
 */
class DownloadToggleLambda : (Any?) -> Any {
    /**
     * Any value other than 0 or 1 runs the focus branch.
     */
    private val mode: Int
    private val state: Any?
    private val inputService: Any?
    private val enabled: Boolean
    /**
     * In the focus branch, readOnly prevents the j call.
     */
    private val readOnly: Boolean
    private val value: Any?
    private val options: Any?
    private val mapping: Any?
    private val manager: Any?
    private val scope: Any?
    private val requester: Any?

    constructor(
        state: D.D0_2,
        inputService: G0.w_2?,
        enabled: Boolean,
        readOnly: Boolean,
        value: G0.v_2,
        options: G0.n_2,
        mapping: G0.p_2,
        manager: F.H,
        scope: m5.e_2,
        requester: A.f
    ) {
        mode = 2
        this.state = state
        this.inputService = inputService
        this.enabled = enabled
        this.readOnly = readOnly
        this.value = value
        this.options = options
        this.mapping = mapping
        this.manager = manager
        this.scope = scope
        this.requester = requester
    }

    /**
     * The fields take roles that differ from their names: items go to state, model to options, key
     * to mapping, displayOptions to manager, the two lists to inputService and value, and the two
     * states to scope and requester.
     */
    constructor(
        enabled: Boolean,
        items: ArrayList<*>,
        model: CatalogModel,
        key: String,
        readOnly: Boolean,
        displayOptions: DisplayOptions,
        firstList: List<*>,
        secondList: List<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        mode: Int
    ) {
        this.mode = mode
        this.enabled = enabled
        state = items
        options = model
        mapping = key
        this.readOnly = readOnly
        manager = displayOptions
        inputService = firstList
        value = secondList
        scope = firstState
        requester = secondState
    }

    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                val index = (arg as Number).toInt()
                // The two branches differ only in the step passed to updateSelection (1 here, -1
                // in mode 1); when disabled they return Unit and change nothing.
                if (enabled) {
                    ComposeHelpers.updateSelection(
                        state as ArrayList<*>, options as CatalogModel, mapping as String, readOnly,
                        manager as DisplayOptions, inputService as List<*>, value as List<*>,
                        scope as MutableState<*>, requester as MutableState<*>, 1, index
                    )
                }
                return Unit
            }
            1 -> {
                val index = (arg as Number).toInt()
                if (enabled) {
                    ComposeHelpers.updateSelection(
                        state as ArrayList<*>, options as CatalogModel, mapping as String, readOnly,
                        manager as DisplayOptions, inputService as List<*>, value as List<*>,
                        scope as MutableState<*>, requester as MutableState<*>, -1, index
                    )
                }
                return Unit
            }
            else -> {
                val focusState = arg as b0.o_2
                val textState = state as D.D0_2
                // Nothing happens unless the incoming focus flag differs from the current one, so
                // repeated identical events are ignored.
                if (textState.b() != focusState.b()) {
                    textState.f.value = focusState.b()
                    val service = inputService as G0.w_2?
                    if (service != null) {
                        // This is checked after the update above. It calls j only for a focused,
                        // enabled, editable field and calls g in every other case.
                        if (textState.b() && enabled && !readOnly) {
                            D.W_2.j(service, textState, value as G0.v_2, options as G0.n_2, mapping as G0.p_2)
                        } else {
                            D.W_2.g(textState)
                        }
                        // The coroutine is launched only on gaining focus, and only when a layout
                        // is already available.
                        if (focusState.b()) {
                            val layout = textState.d()
                            if (layout != null) {
                                (scope as CoroutineScope).launch(
                                    block = D.v_2(
                                        requester as A.f, value as G0.v_2, textState, layout,
                                        mapping as G0.p_2, null
                                    ) as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }
                    // Runs on focus loss even when the input service is null.
                    if (!focusState.b()) {
                        (manager as F.H).g(null)
                    }
                }
                return Unit
            }
        }
    }
}
