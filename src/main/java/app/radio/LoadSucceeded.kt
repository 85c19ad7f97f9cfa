/*
 * RadioViewModel load state for a successful load, holding the loaded channel entries.
 */
package app.radio

import app.data.Channel

data class LoadSucceeded(val entries: List<Channel>) : RadioViewModel.LoadState()
