package app.ui

/** Actions that hold nothing: the radio's player panel has no channel action ([RADIO_OPTIONS] does nothing). */
object StaticActions {
    val RADIO_OPTIONS: () -> Unit = {}
}
