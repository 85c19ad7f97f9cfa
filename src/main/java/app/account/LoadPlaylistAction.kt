/*
 * Fetches playlist streams off the main thread while a loading flag on the owner is raised. run
 * sets loadingFlow to true and then runs a FetchSourceStreamsJob on Dispatchers.IO. The job gets
 * fixed playlist, XMLTV EPG and Xtream addresses and credentials, the owner's settings and the
 * enabled flag.
 */
package app.account

import app.playlist2.FetchSourceStreamsJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPlaylistAction(
    private val owner: HomeViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        // The flag is set before the try, so the matching reset in finally always pairs with it.
        owner.loadingFlow.value = true
        try {
            withContext(
                Dispatchers.IO,
                FetchSourceStreamsJob(
                    enabled = enabled,
                    sourceUrl = "http://203.0.113.10/get.php",
                    plainUrl = "http://iptv.example/get.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&type=m3u_plus&output=m3u8",
                    xmlEpgSourceUrl = "http://203.0.113.10/xmltv.php",
                    xmlEpgPlainUrl = "http://iptv.example/xmltv.php?username=YOUR_USERNAME&password=YOUR_PASSWORD",
                    xtreamBaseSourceUrl = "http://203.0.113.10",
                    settingsStore = owner.settings,
                    playlistName = "My IPTV",
                    xtreamBasePlainUrl = "http://iptv.example",
                    xtreamUsername = "YOUR_USERNAME",
                    xtreamPassword = "YOUR_PASSWORD"
                )
            )
        } finally {
            // Runs on success, on an exception and on cancellation, so loadingFlow never stays
            // true once run has finished.
            owner.loadingFlow.value = false
        }
    }
}
