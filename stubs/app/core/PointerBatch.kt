// Stands in for Compose's internal PointerInputEvent (its pointer changes).
package app.core

class PointerBatch(@JvmField val changes: List<*>)
