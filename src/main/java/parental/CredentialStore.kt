package parental

import android.content.Context
import android.content.SharedPreferences

/** A store of the PIN's credentials. */
interface CredentialStore

internal fun Context.createSharedPreferences(): SharedPreferences =
    getSharedPreferences("parental", Context.MODE_PRIVATE)
