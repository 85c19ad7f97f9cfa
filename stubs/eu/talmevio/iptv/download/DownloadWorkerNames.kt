// The download manager's members under the names that the download worker calls them by: the download folder
// (`downloadDir`) and the removal of a download's partial files (`removePartialFiles`, its arguments swapped).
package eu.talmevio.iptv.download

import app.download.DownloadManager
import java.io.File

internal fun DownloadManager.getDownloadDirectory(): File = downloadDir()

internal fun DownloadManager.removeFiles(downloadId: Long, finalPath: String?) = removePartialFiles(finalPath, downloadId)
