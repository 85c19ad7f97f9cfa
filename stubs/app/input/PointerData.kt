// Stands in for Compose's internal PointerInputEventData (one pointer of an event; positions are packed Offsets).
package app.input

class PointerData(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val screenPosition: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val type: Int,
    @JvmField val historical: List<*>,
    @JvmField val scrollDelta: Long,
    @JvmField val originalPosition: Long,
)

/** Stands in for the internal PointerInputData that Compose's event producer keeps per pointer that is down. */
class PointerRecord(@JvmField val uptime: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean)

/** Stands in for PointerInputChange's internal constructor: a pointer's current and previous state. */
class PointerChange(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousDown: Boolean,
    val type: Int,
    val historical: List<*>,
    val scrollDelta: Long,
    val originalPosition: Long,
)

/** Stands in for Compose's internal PositionCalculator. */
interface PositionCalculator
