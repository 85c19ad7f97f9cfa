// Stand-ins for lost text input classes (not identified) that ActionDispatcher's kinds 12 and 13 close: each clears
// its session state, finishes and closes its input session and tells of the change (app.compose.ComposeUtil).
package E

import androidx.compose.runtime.MutableState
import app.compose.ComposeUtil

abstract class Editor(@JvmField val sessionState: MutableState<Any?>) : ComposeUtil.InputOwner

abstract class EditorSession(@JvmField val sessionState: MutableState<Any?>) : ComposeUtil.InputOwner
