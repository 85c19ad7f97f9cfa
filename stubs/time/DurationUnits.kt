// kotlin.time's DurationUnit.toTimeUnit() under the name Duration's copy reads it (`timeUnit`, the unit's java TimeUnit).
package time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

val DurationUnit.timeUnit: java.util.concurrent.TimeUnit get() = toTimeUnit()
