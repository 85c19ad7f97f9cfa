package app.timer

/**
 * The pace of channel zapping: a held key zaps again only after [cooldownMs]; [pendingIndex] is the
 * entry the last zaps walked to (it plays after [settleMs] without another zap), and the zap banner
 * hides [bannerMs] after the last input.
 */
class ZapThrottle {
    var lastInputAt = 0L
    var lastZapAt = 0L
    var pendingIndex: Int? = null
    val cooldownMs = 250L
    val settleMs = 700L
    val bannerMs = 3_000L
}
