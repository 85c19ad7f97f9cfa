package app.details

/** A details screen's holder of per-title flags: ActionRunner's kind 6 sets one, kind 5 clears it. */
class SubtitleHolder(val channelStore: FlagStore)

/** Flags kept per title key and name. */
interface FlagStore {
    fun setFlag(key: String, name: String, value: Boolean)
}
