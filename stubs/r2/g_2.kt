// A lost interface that DispatchAdapter implements with an event handler; nothing else in the tree names it.
package r2

import app.media.EventRecord
import app.media.EventSource

interface g_2 {
    fun handleEvent(source: EventSource, record: EventRecord, code: Int): Any
}
