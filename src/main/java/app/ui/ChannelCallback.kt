package app.ui

import app.auth2.WidCatalogEntry

/** What is done with a catalogue entry once the PIN gate lets it through (ActionRunner kind 11). */
typealias ChannelCallback = (WidCatalogEntry) -> Unit

/** Hands [entry] to [callback] when invoked; [kind] picks nothing else. */
class ForwardInvokeLambda(private val callback: ChannelCallback, private val entry: WidCatalogEntry, private val kind: Int) : () -> Unit {
    override fun invoke() = callback(entry)
}

/** A sheet option that ActionRunner's kind 1 hands to the sheet's listener by its name. */
interface OptionHolder {
    val name: String
}
