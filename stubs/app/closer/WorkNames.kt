@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// WorkManager's pieces under the lost names that ComposeUiHelpers' createWorkManager (the copy of
// WorkManager's own creation) calls them by, unqualified in its package: b_2 the clean-up callback,
// d_2 the database's migrations, h_2 the rescheduling migrations, g_2 the processor, s_2.t the
// schedulers' factory (the tree's SchedulersFactory), r_2 the WorkManager made of them; the
// configuration's executor and clock read as b and c, the task executor's serial executor as a.
package app.closer

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Processor
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkMigration9To10
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor

/** WorkManager's clean-up callback (internal to WorkManager) on the database's open. */
class b_2(clock: Clock) : RoomDatabase.Callback() {
    private val callback = androidx.work.impl.CleanupCallback(clock)

    override fun onOpen(db: SupportSQLiteDatabase) = callback.onOpen(db)
}

typealias g_2 = Processor

val Configuration.b: Executor get() = executor

val Configuration.c: Clock get() = clock

val WorkManagerTaskExecutor.a: Executor get() = serialTaskExecutor

object d_2 {
    @JvmField val h: Migration = Migration_1_2
    @JvmField val i: Migration = Migration_3_4
    @JvmField val j: Migration = Migration_4_5
    @JvmField val k: Migration = Migration_6_7
    @JvmField val l: Migration = Migration_7_8
    @JvmField val m: Migration = Migration_8_9
    @JvmField val d: Migration = Migration_11_12
    @JvmField val e: Migration = Migration_12_13
    @JvmField val f: Migration = Migration_15_16
    @JvmField val g: Migration = Migration_16_17
}

class h_2 private constructor(private val migration: Migration) : Migration(migration.startVersion, migration.endVersion) {
    constructor(context: Context, startVersion: Int, endVersion: Int) : this(RescheduleMigration(context, startVersion, endVersion))

    constructor(context: Context) : this(WorkMigration9To10(context))

    override fun migrate(db: SupportSQLiteDatabase) = migration.migrate(db)
}

class s_2 private constructor() {
    fun b(context: Context, configuration: Configuration, taskExecutor: TaskExecutor, database: WorkDatabase, trackers: Trackers, processor: Processor): Any =
        SchedulersFactory.CREATE_SCHEDULERS(context, configuration, taskExecutor, database, trackers, processor)

    companion object {
        @JvmField val t = s_2()
    }
}

@Suppress("UNCHECKED_CAST")
class r_2(
    context: Context,
    configuration: Configuration,
    taskExecutor: TaskExecutor,
    database: WorkDatabase,
    schedulers: List<*>,
    processor: Processor,
    trackers: Trackers,
) {
    @JvmField val impl = WorkManagerImpl(context, configuration, taskExecutor, database, schedulers as List<Scheduler>, processor, trackers)
}

/** The schedulers' log tag (`Logger.tagWithPrefix("Schedulers")`) under its lost holder, as SchedulersFactory reads it. */
object WorkTags {
    @JvmField
    val tag: String = androidx.work.Logger.tagWithPrefix("Schedulers")
}
