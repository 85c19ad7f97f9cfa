package app.timer

/**
 * Which part of the full-screen player has the keys (`resolveActivePanel`): nothing, the timeline,
 * the top bar, the bottom bar, the options panel, the channel overlay or the action menu; the key
 * handler switches on the order. For the options panel it is also where the panel was opened from,
 * so that focus goes back there.
 */
enum class ConfigResult {
    NONE, TIMELINE, TOP_CONTROLS, BOTTOM_CONTROLS, OPTIONS, CHANNELS, ACTIONS,
}
