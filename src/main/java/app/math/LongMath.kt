package app.math

/** The larger of two longs, as the watch repository clamps positions. */
fun Long.maxLong(other: Long): Long = if (this >= other) this else other

/** The smaller of two longs, as the token manager caps its backoff. */
fun minLong(a: Long, b: Long): Long = if (a <= b) a else b
