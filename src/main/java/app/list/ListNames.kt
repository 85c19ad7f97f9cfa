package app.list

/** The radio screens' composables (util.ListUtil) under the names that SeasonItemLambda calls them by. */
object ListUtil {
    /** A message with an optional action under it: util.ListUtil's MessageState. */
    fun ClickableEntry(message: String, onAction: (() -> Unit)?, modifier: X.q_2?, composer: L.m_2, changed: Int, defaults: Int) =
        util.ListUtil.MessageState(message, onAction, modifier, composer, changed, defaults)
}
