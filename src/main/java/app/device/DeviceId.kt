package app.device

import android.os.Build

/** The device's name as the app hands it to the backend (the sign-in's device name). */
object DeviceId {
    fun get(): String = Build.MODEL
}
