/*
 * UpdateCheckResult variant carrying the manifest, printed as UpdateAvailable.
 */
package app.update

import android.support.v4.media.session.b_2

data class UpdateAvailableState(val manifest: UpdateManifest) : UpdateCheckResult() {
    override fun toString(): String = "UpdateAvailable(manifest=$manifest)"
}
