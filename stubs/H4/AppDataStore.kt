// Stands in for a lost class (not identified) whose app context ActionDispatcher's kind 18 opens its store with.
package H4

import android.content.Context

class AppDataStore(@JvmField val appContext: Context)
