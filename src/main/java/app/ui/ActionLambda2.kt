/*
 * Runs one of several actions chosen by the mode fixed at construction, so each instance always
 * does the same thing with the value it is given. Modes 0 to 3 pass a DownloadItem to one helper
 * with a flag, mode 4 restores saved navigation state into a controller and returns it, mode 5
 * queues the download worker, and any other mode shows the value as a long toast. The value must
 * have the type its mode casts to, or invoke throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // navigation's NavBackStackEntryState is internal, as its saver reads it
package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.NavBackStackEntryState
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.download.DownloadItem
import app.download.DownloadRegistry
import eu.talmevio.iptv.download.DownloadWorker

class ActionLambda2(
    private val context: Context,
    private val mode: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val item = value as DownloadItem
                // Modes 0 and 1 behave the same: both always pass true as the third argument.
                android.support.v4.media.session.b_2.i0(context, item, true)
            }

            1 -> {
                val item = value as DownloadItem
                android.support.v4.media.session.b_2.i0(context, item, true)
            }

            2 -> {
                val downloadItem = value as DownloadItem
                // Read at each call, so the flag passed on is the registry's current value, not
                // one captured when the instance was built.
                val hasActiveDownloads = DownloadRegistry.hasActive.value
                android.support.v4.media.session.b_2.i0(context, downloadItem, hasActiveDownloads)
                return Unit
            }

            3 -> {
                val item = value as DownloadItem
                android.support.v4.media.session.b_2.i0(context, item, false)
            }

            4 -> {
                // A null bundle is allowed: the let block is skipped and the controller is
                // returned without restored state.
                val savedState = value as Bundle?
                val navController = Z4.a_2.f(context)
                savedState?.let { bundle ->
                    // Restores the navigator state and saved back stacks from the bundle
                    bundle.classLoader = navController.a_3.classLoader
                    navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.n
                    // Cleared first so that ids absent from this bundle keep no state from earlier
                    // use.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two lists are read as parallel, so destIds [7, 9] with ids ["a", "b"]
                    // puts 7 to "a" and 9 to "b". If either list is missing, nothing is added.
                    if (destIds != null && backStackIds != null) {
                        destIds.forEachIndexed { index, destId ->
                            navController.m.put(destId, backStackIds[index])
                        }
                    }
                    // Each listed id has its own key, so id "a" reads the key ending in
                    // ":backStackStates:a". Ids whose array is missing are skipped, and every
                    // element must be a NavBackStackEntryState.
                    bundle.getStringArrayList("android-support-nav:controller:backStackStates")?.forEach { id ->
                        val states = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (states != null) {
                            val deque = ArrayDeque<NavBackStackEntryState>(states.size)
                            for (parcelable in states) {
                                deque.addLast(parcelable as NavBackStackEntryState)
                            }
                            backStackStates.put(id, deque)
                        }
                    }
                    navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return navController
            }

            5 -> {
                // true requires an unmetered network; false accepts any connected network.
                val showIfExists = value as Boolean
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(if (showIfExists) NetworkType.UNMETERED else NetworkType.CONNECTED)
                    .build()
                val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                    .setConstraints(constraints)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
                // Because the unique name is "downloads" and the policy is APPEND_OR_REPLACE, this
                // request is chained after pending downloads work, and a chain that failed or was
                // cancelled is replaced.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        "downloads",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        request
                    )
            }

            else -> {
                // Reached for any mode outside 0 to 5, where the value must be a String.
                val message = value as String
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                return Unit
            }
        }
        return Unit
    }
}
