package app.timer

/** The player's key effects that carry a value (`SeekByAction`, `SetPlayingAction`); the name the code gives their base. */
abstract class Coordinator : Effect()
