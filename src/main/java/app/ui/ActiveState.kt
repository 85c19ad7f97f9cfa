package app.ui

/** The state that ActiveStateSwitchMap maps to its switch cases (written from it: its one constant). */
enum class ActiveState { ACTIVE }
