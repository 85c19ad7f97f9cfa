package app.ui

import androidx.compose.runtime.MutableState
import app.data.RadioStationEntity
import parental.LoadResult
import app.player.PlayerViewModel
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
     * Playback variant. The named fields hold playback arguments, e.g. the station in resolver and
     * the loading state in retryFormat. invoke casts them back from the same fields, so both
     * places must change together.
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
     * Message variant. Resolves the current text and sets the text and message states from the
     * result.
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
            // The PIN keypad's submit key.
            else -> SubmitInputAction(
                resolver as (String) -> LoadResult,
                onSubmit as (String) -> Unit,
                waitFormat as String,
                clock as () -> Long,
                retryFormat as String,
                emptyMessage as String,
                errorMessage as String,
                textState as MutableState<String>,
                messageState as MutableState<String?>,
            )()
        }
    }
}
