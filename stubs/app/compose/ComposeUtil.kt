// Stands in for a lost holder of text input calls (not identified) that ActionDispatcher's kinds 12 and 13 make on
// an editor: its input session (finish and close) and its change notice.
package app.compose

object ComposeUtil {
    interface InputSession {
        fun finishInput()

        fun closeInput()
    }

    interface InputOwner {
        val inputSession: InputSession

        fun notifyChanged()
    }

    fun inputSession(owner: InputOwner): InputSession = owner.inputSession

    fun notifyChanged(owner: InputOwner) = owner.notifyChanged()
}
