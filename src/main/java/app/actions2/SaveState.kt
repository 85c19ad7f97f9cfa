package app.actions2

import app.data.PlaylistSourceEntity
import app.playlist2.ValidationError

/** The source form's save: accepted (the form closes) or refused with the field at fault. */
sealed interface SaveState

/** The save is accepted and the form closes (LambdaDispatcher's `SaveProgress`, which it gives false). */
data class SaveDone(val inProgress: Boolean) : SaveState

data class SaveFailed(val error: ValidationError) : SaveState

/** A source the app itself provides (origin other than USER): the row item offers no edit for it. */
val PlaylistSourceEntity.isReadOnly: Boolean get() = origin != "USER"

/** The form dismissed before any save (ResetFlagAction): neither done nor refused, so the form shows no result. */
object ListItemFactory : SaveState
