package app.common

import app.update.UpdateManifest
import app.util.apkFileName
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The update files' store: the client that downloads packages and the updates folder's files.
 * [kind] is the role it was made for (2: the update packages).
 */
class NetworkComponents(val kind: Int) {
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(15L, TimeUnit.SECONDS)
        .build()

    /** Removes the candidate package of [manifest] from [dir]. */
    fun deleteCandidatePackage(manifest: UpdateManifest, dir: File) {
        File(dir, apkFileName(manifest)).delete()
    }

    /** Bytes held by the files directly in [dir]; 0 when it does not exist. */
    fun directorySize(dir: File): Long = dir.listFiles()?.sumOf { if (it.isFile) it.length() else 0L } ?: 0L
}
