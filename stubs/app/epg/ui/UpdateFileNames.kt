// The update package's file name and hash (app.util's) under the package UpdateDownloader (first commit) imports them from.
package app.epg.ui

import app.update.UpdateManifest
import java.io.File

fun apkFileName(manifest: UpdateManifest): String = app.util.apkFileName(manifest)

fun sha256Of(file: File): String = app.util.sha256Of(file)
