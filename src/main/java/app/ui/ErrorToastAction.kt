/*
 * Handles a callback that takes a number and a result, in the way chosen by kind. Kinds 0 and 1
 * read the result as a DownloadState: a DownloadSuccess goes to b_2.i0, and any other state shows
 * a long toast with the episode_load_failed text formatted with the number. Any other kind formats
 * a string resource and returns the String, while the toast kinds return Unit.
 */
package app.ui

import android.content.Context
import android.support.v4.media.session.b_2
import android.widget.Toast
import app.download.DownloadState
import app.download.DownloadSuccess
import eu.talmevio.iptv.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ErrorToastAction(
    @JvmField val act: Context,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(number: Any?, result: Any?): Any {
        // The first argument must be a Number and is truncated to Int before any branch uses it,
        // so 3.7 becomes 3. That value is the episode number for kinds 0 and 1, and the resource
        // id otherwise.
        val value = (number as Number).toInt()
        when (kind) {
            0 -> {
                val result = result as DownloadState
                when (result) {
                    is DownloadSuccess -> b_2.i0(act, result, false)
                    else -> Toast.makeText(act, act.getString(R.string.episode_load_failed, value), Toast.LENGTH_LONG).show()
                }
                return Unit
            }

            1 -> {
                val result2 = result as DownloadState
                when (result2) {
                        is DownloadSuccess -> b_2.i0(act, result2, false)
                    else -> Toast.makeText(act, act.getString(R.string.episode_load_failed, value), Toast.LENGTH_LONG)
                        .show()
                }
                return Unit
            }

            else -> {
                // the number is a string resource id, formatted with the given arguments
                return act.getString(value, *result as Array<Any?>)
            }
        }
    }
}
