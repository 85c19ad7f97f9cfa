package support

/** How ComposeSlotLambda kind 4 redacts a task's raw text: the one mode it names. */
enum class RedactMode { DEFAULT }
