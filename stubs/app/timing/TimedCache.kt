// A lost class that TaggedHolder's kind 26 builds from a clock and a time unit; nothing reads it further.
package app.timing

import java.util.concurrent.TimeUnit

class TimedCache(val clock: () -> Long, val unit: TimeUnit)
