// Stands in for Compose foundation's interactions under the names that the ripple's collector (CollectorAdapter kinds 2
// and 3) gives them: `Command` an Interaction, its Push/Pop a hover's enter and exit, Show/Remove a focus and its loss,
// Hide/Dismiss/Cancel a drag's start, stop and cancel (each end names its start as `target`); `Keyset` a press at a
// packed offset, `Register` its release and `Unregister` its cancel.
package actions

open class Command {
    class Push : Command()

    class Pop(val target: Command) : Command()

    class Show : Command()

    class Remove(val target: Command) : Command()

    class Hide : Command()

    class Dismiss(val target: Command) : Command()

    class Cancel(val target: Command) : Command()
}

class Keyset(val position: Long) : Command()

class Register(val keyset: Keyset) : Command()

class Unregister(val keyset: Keyset) : Command()
