// Stands in for Room's RoomDatabase.Builder under its lost name (U2.q_2; its constructor and fields
// are internal to Room): the fields that WorkDatabase's creation sets, by their compiled names (j
// main thread queries allowed, i the open helper factory, g the query executor, d the callbacks, l
// migrations required, m_3 destruction allowed on a downgrade), a() adding migrations and b()
// building the database through Room's public builder.
package U2

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.concurrent.Executor

class q_2(private val context: Context, private val klass: Class<out RoomDatabase>, private val name: String?) {
    @JvmField var j = false
    @JvmField var i: SupportSQLiteOpenHelper.Factory? = null
    @JvmField var g: Executor? = null
    @JvmField val d = ArrayList<RoomDatabase.Callback>()
    @JvmField var l = true
    @JvmField var m_3 = false
    private val migrations = ArrayList<Migration>()

    fun a(vararg migration: Migration): q_2 {
        migrations += migration
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun b(): RoomDatabase {
        val type = klass as Class<RoomDatabase>
        val builder = if (name == null) Room.inMemoryDatabaseBuilder(context, type) else Room.databaseBuilder(context, type, name)
        if (j) builder.allowMainThreadQueries()
        i?.let { builder.openHelperFactory(it) }
        g?.let { builder.setQueryExecutor(it) }
        d.forEach { builder.addCallback(it) }
        builder.addMigrations(*migrations.toTypedArray())
        if (!l) {
            if (m_3) builder.fallbackToDestructiveMigration() else builder.fallbackToDestructiveMigrationOnDowngrade()
        }
        return builder.build()
    }
}
