package app.db

import java.util.TimeZone

/** The clock (milliseconds since the epoch) and time zone that the retirement banner's day is taken in (CollectorAdapter). */
class ClockConfig(val clock: () -> Any?, val zone: TimeZone)
