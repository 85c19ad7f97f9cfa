// Stands in for Compose's internal InternalPointerEvent: the changes by pointer id and the event they came from.
package app.event

import app.collection.LongMap
import app.core.PointerBatch

class PointerEventSnapshot(@JvmField val changes: LongMap, @JvmField val batch: PointerBatch)
