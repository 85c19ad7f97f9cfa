package eu.talmevio.iptv

import agent.task.AgentHolder
import agent.task.AgentManager
import agent.task.TaskRepository
import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import app.data.DownloadDao
import app.update.UpdateNotifier
import eu.talmevio.iptv.data.local.AppDatabase

/**
 * The application: the service locator that the screens, view models and workers read. Each part
 * of the program adds its members here as it joins the build.
 */
class TalmevioApplication : Application(), Configuration.Provider {
    /** The app's one database, opened on first use in the app's database folder. */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }

    val downloadDao: DownloadDao get() = database.downloadDao()

    /** The background tasks: their store, notifications and scheduling. */
    lateinit var agentHolder: AgentHolder

    /** WorkManager starts on first use with this configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        val notifier = UpdateNotifier(this)
        agentHolder = AgentHolder(this, TaskRepository(database.agentTaskDao()), notifier)
        agentHolder.agent = AgentManager(this, agentHolder.store, notifier)
        agentHolder.agent.scheduleMaintenance()
    }
}
