package app.account

/** The states that the settings' reset actions ([app.recording.ui.ResetStateAction] kinds 5 to 7 and 12) set. */
object PendingState

object EmptyState

object IdleState

object DoneState

/** The settings' item list, which those reset actions read before they set a flag (kinds 17 and on). */
object SettingsContent2 {
    val items: List<Any> = emptyList()
}
