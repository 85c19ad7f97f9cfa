package app.radio

/**
 * The retirement banner of the old stream host as CollectorAdapter's last kind makes it: the days to the end
 * ([daysToEnd], negative once past), whether it is past ([expired]), whether the end is more than three days off
 * ([farFromEnd], when the banner may be dismissed for the day) and whether it shows ([shown]). Written from that call.
 */
data class RetirementState(val daysToEnd: Int, val expired: Boolean, val farFromEnd: Boolean, val shown: Boolean)
