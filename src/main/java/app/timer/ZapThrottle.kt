package app.timer

/**
 * The pace of channel zapping under the name that zapChannel gives it: the tree's [AnimationConfig]
 * (its zap times under zapChannel's names are in app/ui/HomeScreenNames.kt).
 */
typealias ZapThrottle = AnimationConfig
