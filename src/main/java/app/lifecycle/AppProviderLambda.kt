/*
 * Supplies values from the application on demand, chosen by kind: 0 a recordings directory, 1 a
 * ChannelConfig storage limit, 2 a DeviceInfo for this device. Any other kind stops the session
 * controller's watching and returns Unit; callers receive Any? and cast by kind.
 */
package app.lifecycle

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import app.auth2.DeviceInfo
import app.recording.ChannelConfig
import app.recording.RecordingPlanner
import app.util.asClean
import eu.talmevio.iptv.TalmevioApplication
import java.io.File

class AppProviderLambda(
  private val kind: Int,
  private val application: TalmevioApplication
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val app = application
      val volumes = RecordingPlanner.listStorageVolumes(app)
      // Falls back to filesDir/recordings when no volume matches the saved "volume" preference or
      // none is saved.
      RecordingPlanner.pickVolume(app.prefs().preferences.getString("volume", null), volumes)?.dir
							?: File(app.filesDir, "recordings")
    }
    1 -> {
      // toLong before multiplying avoids Int overflow; limitGb 5 gives 5368709120 bytes.
      val limitBytes = application.prefs().limitGb().toLong() * 1024L * 1024 * 1024
      ChannelConfig(limitBytes, 31)
    }
    2 -> {
      val app = application
      val isTvMode = (app.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)
							?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
      val hasLeanback = app.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
      val smallestWidth = app.resources.configuration.smallestScreenWidthDp
						// TV mode or leanback makes "tv"; otherwise a smallest width of 720 dp
						// gives "tablet" and 360 dp gives "phone".
						DeviceInfo(
							deviceType = if (isTvMode || hasLeanback) "tv"
								else if (smallestWidth >= 600) "tablet"
								else "phone",
							modelName = Build.MODEL.asClean(),
							manufacturer = Build.MANUFACTURER.asClean(),
							osVersion = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})".asClean(),
							appVersion = "0.39.6".asClean()
						)
    }
    else -> {
      application.widSessionController.stopWatching()
      Unit
    }
  }
}
