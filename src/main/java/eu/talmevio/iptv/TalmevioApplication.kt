package eu.talmevio.iptv

import android.app.Application
import androidx.room.Room
import eu.talmevio.iptv.data.local.AppDatabase

/**
 * The application: the service locator that the screens, view models and workers read. Each part
 * of the program adds its members here as it joins the build.
 */
class TalmevioApplication : Application() {
    /** The app's one database, opened on first use in the app's database folder. */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }
}
