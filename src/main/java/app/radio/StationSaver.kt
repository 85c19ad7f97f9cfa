/*
 * Adds the given channel to favorites using its reference, display name and logo URL.
 */
package app.radio

import app.data.Channel

internal class StationSaver(
    private val viewModel: RadioViewModel,
    private val station: Channel,
) {
    suspend operator fun invoke() {
        viewModel.repository.addFavorite(station.channelRef, station.displayName, station.logoUrl)
    }
}
