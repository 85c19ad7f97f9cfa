package agent.task

/** The series fetch step under the name AgentWorker gives it. */
val SeriesSource: SeriesTask get() = SeriesTask.SERIES
