package app.recording

/**
 * What planning a recording from the guide gives: [NoPlan] (planned), [AlreadyRecordedPlan] (the
 * programme is over), [Invalid] (no time range), [AlreadyScheduled] or [Overlaps].
 */
sealed class RecordingPlan {
    companion object {
        /** [NoPlan] under the name RecordingScheduler gives it. */
        val Ok: RecordingPlan get() = NoPlan
    }
}

/** Planned: nothing stands in the way. */
object Planned : RecordingPlan()

/** The programme has already ended. */
object Completed : RecordingPlan()

/** The end is not after the start. */
object Duplicate : RecordingPlan()

/** The planner's names for them (RecordingPlanner); ResolveStatusMessage's are the objects' own. */
typealias NoPlan = Planned
typealias AlreadyRecordedPlan = Completed
typealias Invalid = Duplicate
