/*
 * UpdateCheckResult variant carrying the fetched manifest, printed as UpToDate.
 */
package app.update

import android.support.v4.media.session.b_2

data class UpToDateState(val manifest: UpdateManifest) : UpdateCheckResult() {
    override fun toString(): String = "UpToDate(manifest=$manifest)"
}
