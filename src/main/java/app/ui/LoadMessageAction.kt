/*
 * Packs two unrelated click handlers into one no-argument function type, chosen by caseIndex at
 * construction. The radio constructor forwards nine playback arguments to
 * DefaultsHolder.startRadioPlayback on invoke. The keypad constructor runs the typed text through
 * a resolver and turns each LoadResult into either a submit call or a message written to
 * messageState. Because every field is stored as Any?, each constructor must put its arguments in
 * exactly the slots that invoke later casts them back from; a mismatch fails only at click time
 * with a ClassCastException.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.data.RadioStationEntity
import parental.LoadError
import parental.LoadDone
import parental.LoadEmpty
import parental.LoadIdle
import parental.LoadResult
import parental.LoadRetry
import parental.LoadWaiting
import app.player.PlayerViewModel
import app.ui.util.DefaultViewModels
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

// Both cases share these fields; case 0 keeps the playback arguments in them.
@Suppress("UNCHECKED_CAST")
internal class LoadMessageAction private constructor(
    private val textState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val resolver: Any?,
    private val onSubmit: Any?,
    private val waitFormat: Any?,
    private val clock: Any?,
    private val retryFormat: Any?,
    private val emptyMessage: Any?,
    private val errorMessage: Any?,
    private val caseIndex: Int,
) : () -> Unit {
    /**
     * Slot mapping for case 0: station to resolver, player to onSubmit, busy to waitFormat,
     * application to clock, and the loading, error and selection states to retryFormat,
     * emptyMessage and errorMessage; invoke casts them back and passes them in this constructor's
     * parameter order.
     */
    constructor(
        textState: MutableState<*>,
        messageState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        selectionState: MutableState<*>,
        station: RadioStationEntity,
        application: TalmevioApplication,
        busy: AtomicBoolean,
        player: PlayerViewModel,
    ) : this(
        textState = textState as MutableState<Any?>,
        messageState = messageState as MutableState<Any?>,
        resolver = station,
        onSubmit = player,
        waitFormat = busy,
        clock = application,
        retryFormat = loadingState,
        emptyMessage = errorState,
        errorMessage = selectionState,
        caseIndex = 0,
    )
    /**
     * Case 1 keeps each field under its own meaning: the resolver judges the input, onSubmit
     * receives accepted text, and the formats and messages fill messageState.
     */
    constructor(
        resolver: (String) -> LoadResult,
        onSubmit: (String) -> Unit,
        waitFormat: String,
        clock: () -> Long,
        retryFormat: String,
        emptyMessage: String,
        errorMessage: String,
        textState: MutableState<String?>,
        messageState: MutableState<String>,
    ) : this(
        textState = textState as MutableState<Any?>,
        messageState = messageState as MutableState<Any?>,
        resolver = resolver,
        onSubmit = onSubmit,
        waitFormat = waitFormat,
        clock = clock,
        retryFormat = retryFormat,
        emptyMessage = emptyMessage,
        errorMessage = errorMessage,
        caseIndex = 1,
    )

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                DefaultsHolder.startRadioPlayback(
                    textState,
                    messageState,
                    retryFormat as MutableState<Any?>,
                    emptyMessage as MutableState<Any?>,
                    errorMessage as MutableState<Any?>,
                    resolver as RadioStationEntity,
                    clock as TalmevioApplication,
                    waitFormat as AtomicBoolean,
                    onSubmit as PlayerViewModel,
                )
            }
            else -> {
                val input = textState.value as String
                // The resolver sees the text as it stands at the click; LoadDone and LoadIdle both
                // forward the current text to onSubmit and change neither state.
                when (val result = (resolver as (String) -> LoadResult).invoke(input)) {
                    LoadDone -> (onSubmit as (String) -> Unit).invoke(textState.value as String)
                    is LoadRetry -> {
                        // A retry empties the input first. A positive lockedUntil means a lock is
                        // in force, so the wait text shows the time left: lockedUntil 90 000 with
                        // a clock reading of 60 000 formats a remaining 30 000. Otherwise the
                        // retry text shows the attempt count.
                        textState.value = ""
                        val lockedUntil = result.lockedUntil
                        messageState.value = if (lockedUntil > 0L) {
                            String.format(
                                waitFormat as String,
                                DefaultViewModels.formatRemaining(lockedUntil - (clock as () -> Long).invoke()),
                            )
                        } else {
                            String.format(retryFormat as String, result.attempts)
                        }
                    }
                    is LoadWaiting -> {
                        // Same remaining-time formula as a locked retry, measured to waitUntil
                        // instead.
                        textState.value = ""
                        messageState.value = String.format(
                            waitFormat as String,
                            DefaultViewModels.formatRemaining(result.waitUntil - (clock as () -> Long).invoke()),
                        )
                    }
                    // Only this case leaves the typed text in place; the error, retry and wait
                    // cases all clear it.
                    LoadEmpty -> {
                        messageState.value = emptyMessage as String
                    }
                    LoadError -> {
                        textState.value = ""
                        messageState.value = errorMessage as String
                    }
                    LoadIdle -> (onSubmit as (String) -> Unit).invoke(textState.value as String)
                    else -> Unit
                }
            }
        }
    }
}

/**
 * The keypad's submit (KeypadContent's name for the message variant): its `onSubmit` and `onClear` are the
 * verifier and the clock that the PIN dialog hands in.
 */
@Suppress("UNCHECKED_CAST")
internal fun SubmitInputAction(
    onSubmit: (String) -> Unit,
    onConfirm: (String) -> Unit,
    waitFormat: String,
    onClear: () -> Unit,
    retryFormat: String,
    emptyMessage: String,
    errorMessage: String,
    inputState: MutableState<String>,
    helperState: MutableState<String?>,
): () -> Unit = LoadMessageAction(
    onSubmit as (String) -> LoadResult, onConfirm, waitFormat, onClear as () -> Long, retryFormat, emptyMessage,
    errorMessage, inputState as MutableState<String?>, helperState as MutableState<String>,
)
