package app.account

/** The states that the settings' reset actions ([app.recording.ui.ResetStateAction] kinds 5 to 7 and 12) set. */
object PendingState

object EmptyState

object IdleState

object DoneState

/** The top-level values of SettingsContent2.kt under the name their callers give them: the settings' item list, which those reset actions read before they set a flag (kinds 17 and on). */
object SettingsContent2 {
    val items: List<Any> = emptyList()

    /** SettingsContent2.kt's subtitle languages, as SourceFormAction reads them. */
    val defaultItems get() = app.account.defaultItems
}
