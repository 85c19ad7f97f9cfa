package app.recording

import android.content.Context
import android.content.SharedPreferences

class RecordingPrefs(context: Context) {
    /**
     * A stored cap outside CAP_OPTIONS_GB, e.g. 15, is read back as 20.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("recording", Context.MODE_PRIVATE)

    /** [prefs], under the name ActionRunner and AppProviderLambda read. */
    val preferences: SharedPreferences get() = prefs

    /** [prefs], under the name the recording notice's accept reads (app.ui.NoticeLambda). */
    val sharedPreferences: SharedPreferences get() = prefs

    /** Selected storage cap in GB. Must match one of [CAP_OPTIONS_GB]; default 20. */
    fun getCapGb(): Int = prefs.getInt("cap_gb", 20).let { if (it in CAP_OPTIONS_GB) it else 20 }

    companion object {
        /** Allowed storage cap values in GB. */
        val CAP_OPTIONS_GB = listOf(5, 10, 20, 50, 100)
    }
}
