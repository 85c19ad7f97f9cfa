/*
 * Builds the work schedulers as a lambda over the context, configuration, task executor, work
 * database, trackers and processor. It returns a system job scheduler followed by a constraint
 * scheduler. The constraint scheduler hands started work to the same processor through a launcher
 * built over that processor and executor. Between the two, it switches on the job service and logs
 * that step.
 */
package app.closer

import android.content.Context
import androidx.work.Configuration
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.media2.DataHolder
import app.scheduler.ConstraintScheduler
import app.util.ComponentToggler

internal object SchedulersFactory {

    /**
     * A Java static field, so non-Kotlin callers can invoke it; each call builds new scheduler
     * instances.
     */
    @JvmField
    val CREATE_SCHEDULERS: (Context, Configuration, TaskExecutor, WorkDatabase, Trackers, Processor) -> List<Scheduler> =
        { context: Context, config: Configuration, taskExecutor: TaskExecutor, db: WorkDatabase, trackers: Trackers, processor: Processor ->
            val tag: String = WorkTags.tag
            val systemJobScheduler: SystemJobScheduler =
                SystemJobScheduler(context, db, config)
            ComponentToggler.setEnabled(
                context,
                SystemJobService::class.java,
                true
            )
            Logger.get().debug(
                tag,
                "Created SystemJobScheduler and enabled SystemJobService"
            )
            mutableListOf(
                systemJobScheduler,
                ConstraintScheduler(
                    context,
                    config,
                    trackers,
                    processor,
                    WorkLauncherImpl(processor, taskExecutor),
                    taskExecutor
                )
            )
        }

}
