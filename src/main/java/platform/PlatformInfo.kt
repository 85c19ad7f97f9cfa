package platform

import android.content.res.Configuration
import android.content.res.Resources

/** The device the app runs on. */
object PlatformInfo {
    /** The system's UI mode says television. */
    fun isTelevision(): Boolean =
        Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
}
