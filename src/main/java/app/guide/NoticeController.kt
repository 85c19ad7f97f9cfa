/*
 * Holds the guide's notice state and matches programmes against scheduled recordings. showNotice
 * puts the channel and programme into noticeState until the "notice" preference is true, and after
 * that dispatches a ResolveStatusMessage through the scope. NoticeDismissAction clears that state
 * and, when confirming, sets the preference and calls showNotice again so the dispatch path runs.
 * findMatchingSchedule compares each schedule's channel key with a SHA-256 hex ID of the channel
 * identity, which is cached in a companion map shared by all instances.
 */
package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.data.Channel
import app.data.RecordingStatus
import app.data.ScheduledRecording
import app.datastore.DispatchLambda
import app.epg.EpgGridProgramme
import app.ui.ActionLambda2
import app.ui.ErrorToastAction
import eu.talmevio.iptv.TalmevioApplication
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class NoticeController(
    val app: TalmevioApplication?,
    schedulesState: MutableState<List<ScheduledRecording>>,
    private val scope: DispatchLambda,
    val toastSink: ActionLambda2,
    val resourceResolver: ErrorToastAction,
) {
	/**
	 * Read-only view of the caller's MutableState, so later writes to that state are seen on each
	 * lookup.
	 */
	private val schedules: State<List<ScheduledRecording>> = schedulesState
	val noticeState: MutableState<Pair<Channel, EpgGridProgramme>?> = mutableStateOf(null)

	fun showNotice(channel: Channel, programme: EpgGridProgramme) {
		// With no application, neither the notice nor the dispatch happens.
		val application = app ?: return
		val pref = application.settings().prefs.getBoolean("notice", false)
		// A missing preference counts as false, so the notice is shown until something stores
		// true.
		if (!pref) {
			noticeState.value = Pair(channel, programme)
			return
		}
		scope.invoke(
			ResolveStatusMessage(application, channel, programme, this),
		)
	}

	/**
	 * Returns the first schedule that is active, has the hashed channel key, and has exactly the
	 * programme's start and stop times; a null programme or no match gives null.
	 */
	fun findMatchingSchedule(channel: Channel, programme: EpgGridProgramme?): ScheduledRecording? {
		val p = programme ?: return null
		val schedules = this@NoticeController.schedules.value
		val resolvedId = generateStableId(channel.identity)
		return schedules.firstOrNull { schedule ->
			val status = RecordingStatus.fromValue(schedule.status)
			status.isActive() &&
				schedule.channelKey == resolvedId &&
				schedule.startMs == p.startAtEpochMs &&
				schedule.stopMs == p.stopAtEpochMs
		}
	}

	companion object {
		// Cache of channel identity -> hex SHA-256 of the trimmed identity
		val stableIds = ConcurrentHashMap<String, String>()

		/**
		 * True when the app is present, the programme is present, its stop time is after now, and
		 * stop is after start. For example, start=1000 and stop=2000 with now=500 also returns
		 * true, because the start time is not compared with now.
		 */
		fun isProgrammeLive(controller: NoticeController, programme: EpgGridProgramme?): Boolean {
			val now = System.currentTimeMillis()
			val app = controller.app
			return app != null && programme != null &&
				programme.stopAtEpochMs > now && programme.stopAtEpochMs > programme.startAtEpochMs
		}

		/**
		 * The map key is the identity as given, but the hash covers the trimmed text, so "abc "
		 * and "abc" get separate entries holding the same 64-character lowercase hex value.
		 * Concurrent first calls may each compute the hash, but they compute the same value.
		 */
		fun generateStableId(identity: String): String =
			stableIds.getOrPut(identity) {
				val bytes = identity.trim().toByteArray(Charsets.UTF_8)
				MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
			}
	}
}
