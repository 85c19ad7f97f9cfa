package eu.talmevio.iptv

import android.app.Application
import androidx.room.Room
import app.data.DownloadDao
import app.lifecycle.ActivityLifecycleLogger
import app.lifecycle.MemoryLogCallbacks
import eu.talmevio.iptv.data.local.AppDatabase
import parental.PinGuard
import parental.PinStorage

/**
 * The application: the service locator that the screens, view models and workers read. Each part
 * of the program adds its members here as it joins the build.
 */
class TalmevioApplication : Application() {
    private val pinGuard by lazy { PinGuard(PinStorage(this)) }

    fun pinGuard(): PinGuard = pinGuard

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        registerComponentCallbacks(MemoryLogCallbacks(this))
    }

    /** The app's one database, opened on first use in the app's database folder. */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }

    val downloadDao: DownloadDao get() = database.downloadDao()
}
