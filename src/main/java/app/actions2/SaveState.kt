package app.actions2

import app.playlist2.ValidationError

/** The source form's save: accepted (the form closes) or refused with the field at fault. */
sealed interface SaveState

object SaveDone : SaveState

data class SaveFailed(val error: ValidationError) : SaveState
