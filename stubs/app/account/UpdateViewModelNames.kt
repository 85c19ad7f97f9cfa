// The names UpdateViewModel (first commit) reads the update manager's members by: forwarders only.
package app.account

import app.update.UpdateManager
import app.update.UpdateManifest
import app.update.UpdateNotifier

fun UpdateManager.getPinPrefs(): String = updateUrl()

val UpdateManifest.releaseNotesUrl: String get() = releaseNotes

val UpdateManager.notifier: UpdateNotifier get() = signatureReader
