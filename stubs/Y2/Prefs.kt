// Stands in for the lost opening of the store that ActionDispatcher's kind 18 makes (not identified): the app's
// shared preferences of that name (this plain stand-in keeps the key it is handed out of them).
package Y2

import android.content.Context
import android.content.SharedPreferences

object Prefs {
    fun save(context: Context, name: String, key: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
