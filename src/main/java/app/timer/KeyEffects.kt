package app.timer

/** A key's effect in the full-screen player (the key handler's plans list them, and it keeps a select effect). */
abstract class Effect

/**
 * Where focus goes in the full-screen player, as a key's effect and as the place a closed panel
 * hands focus back to: the timeline ([SelectMode]), the bottom bar ([SelectOption]) or the top bar
 * ([SelectTab]).
 */
typealias ReturnTarget = Effect

object SelectMode : Effect()

object SelectOption : Effect()

object SelectTab : Effect()

/** Shows the controls again (the auto-hide restarts). */
object RefreshAction : Coordinator()

/** Opens the options panel. */
object PrepareAction : Coordinator()

/** Opens the action menu. */
object CommitAction : Coordinator()

/** Plays or pauses. */
object MenuCallbackAction : Coordinator()

/** The caller's menu key action (the guide). */
object MenuAction : Coordinator()

/** Opens the channel overlay. */
object HomeAction : Coordinator()

/** The previous channel. */
object NextAction : Coordinator()

/** The next channel. */
object PreviousAction : Coordinator()

/** The effects a key has, in order, and whether the key is consumed. */
class EffectPlan(val actions: List<Effect>, val consumed: Boolean) {
    companion object {
        /** The key is not the player's. */
        val UNHANDLED = EffectPlan(emptyList(), false)

        /** A panel handles the key itself. */
        val DELEGATED = EffectPlan(emptyList(), true)
    }
}
