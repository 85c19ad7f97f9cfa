package app.timer

/** The channel picker's effects (`SelectGroupAction`, `TuneAction`); the name the code gives their base. */
abstract class AgentTask
