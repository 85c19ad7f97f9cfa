package actions

/** The detail panel's action state, handed on to its buttons (DetailActions); nothing reads a member of it. */
class ActionState
