/*
 * Drives downloads as a WorkManager coroutine worker. doWork takes the download manager, URL
 * source and download DAO from the application object, builds a DownloadTask2 around the shared
 * HTTP client and a CancelSignal, and ensures the download notification channel exists. It then
 * hands everything to SubtitleDecoder.execute(), which carries out the work. The companion holds
 * the one HttpClient used by every run in the process and builds the foreground notification info.
 */
package eu.talmevio.iptv.download

import agent.task.CancelSignal
import agent.task.NotificationHelper

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import dao.DownloadDao

import app.download.DownloadManager
import app.download.DownloadTask2
import app.download.StartDownloadCoroutine
import downloader.SubtitleDecoder

import eu.talmevio.iptv.TalmevioApplication

import http.HttpClient
import http.HttpClientBuilder

import app.lambdas.TaggedLambda

import app.media2.UrlSource

import notification.NotificationBuilder

import worksupport.NotificationInfo
import app.compose.util.WorkResults

import java.io.File
import java.util.concurrent.TimeUnit

class DownloadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Throws ClassCastException if the application context is not a TalmevioApplication.
        val talmevioApplication: TalmevioApplication =
            applicationContext as TalmevioApplication
        val downloadManager: DownloadManager =
            talmevioApplication.downloadManager()
        val urlSource: UrlSource = talmevioApplication.downloadUrls
        val downloadDao: DownloadDao = talmevioApplication.downloadDao
        val downloadDirectory: File = downloadManager.getDownloadDirectory()
        val cancelSignal: CancelSignal = CancelSignal(6, downloadManager)
        // Kind 6 of the merged lambda is the storage cap's () -> Long (see CancelSignal).
        @Suppress("ARGUMENT_TYPE_MISMATCH")
        val downloadTask2: DownloadTask2 = DownloadTask2(
            downloadDao,
            httpClient,
            urlSource,
            downloadDirectory,
            cancelSignal
        )

        // Notification channels exist only from API 26, so older devices skip this block. A null
        // NotificationManager also skips it without error.
        if (Build.VERSION.SDK_INT >= 26) {
            applicationContext.getSystemService(NotificationManager::class.java)
                ?.let { notificationManager: NotificationManager ->
                    NotificationHelper.ensureChannelSupport()
                    notificationManager.createNotificationChannel(
                        NotificationHelper.createDownloadChannel(
                            applicationContext.getString(2131558474)
                        )
                    )
                }
        }

        // StartDownloadCoroutine and TaggedLambda both capture this worker. removeFiles is passed
        // as a bound reference on the same manager that supplied the download directory.
        SubtitleDecoder(
            talmevioApplication.downloadDao,
            downloadTask2,
            urlSource,
            downloadManager::removeFiles,
            StartDownloadCoroutine(this, null),
            TaggedLambda(22, this)
        ).execute()

        // Success is reported whenever execute() returns. If it throws, the exception leaves
        // doWork instead.
        return WorkResults.success()
    }

    companion object {
        /**
         * Created once with the companion and shared by all workers in the process: it allows 20 s
         * to connect and 60 s per read, with retry on failure enabled.
         */
        @JvmField
        val httpClient: HttpClient = HttpClient(HttpClientBuilder().apply {
            connectTimeout(20L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            retryOnFailure = true
        })

        @JvmStatic
        fun foregroundInfo(
            worker: DownloadWorker,
            context: Context,
            message: String
        ): NotificationInfo {
            // Posts on the "downloads" channel, which on API 26+ must already exist for the
            // notification to appear.
            val builder: NotificationBuilder = NotificationBuilder(
                context,
                "downloads"
            )
            builder.notification.icon = 2131427328
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(
                context.getString(2131558487)
            )
            builder.contentText = NotificationBuilder.limitCharSequenceLength(
                message
            )
            builder.setFlag(2, true)
            // A max and progress of 0 with the indeterminate flag set give an open-ended progress
            // bar rather than a percentage.
            builder.progressMax = 0
            builder.progress = 0
            builder.progressIndeterminate = true
            val build: Notification = builder.build()
            // Both branches use notification id 7301, so repeated calls replace the same
            // notification. Only the third argument changes: 1 from API 29 and 0 before.
            return if (Build.VERSION.SDK_INT >= 29) {
                NotificationInfo(
                    7301,
                    build,
                    1
                )
            } else {
                NotificationInfo(
                    7301,
                    build,
                    0
                )
            }
        }

        /** [foregroundInfo] under the name that the download's start (StartDownloadCoroutine) calls. */
        @JvmStatic
        fun createForegroundInfo(worker: DownloadWorker, context: Context, message: String): NotificationInfo =
            foregroundInfo(worker, context, message)
    }
}
