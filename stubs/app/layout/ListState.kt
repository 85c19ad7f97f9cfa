// Stands in for the state of a press-offsetting interaction source (CollectorAdapter kind 3): the packed [offset] added
// to each press, and the shifted press of each original, so that its release or cancel names the shifted one.
package app.layout

import actions.Keyset

class ListState(val offset: Long) {
    val shifted = HashMap<Keyset, Keyset>()
}
