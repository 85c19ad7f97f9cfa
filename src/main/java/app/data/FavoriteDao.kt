/*
 * Serves two roles, chosen by constructor. Built over a database, it writes favourite channels
 * through Room, with each write a suspend call that CoroutinesRoom runs on the database. Built
 * over a per-dimension animation source, it computes vector animations one dimension at a time.
 * The other role's members stay null, so the DAO methods need the database constructor and the
 * animation methods need the animation one, or their !! throws.
 */
package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.anim.AnimVector
import app.anim.StreamSource

/**
 * Favourite channels, kept per source. R8 merged Compose's VectorizedFloatAnimationSpec into this class: built
 * over one float animation per dimension (TaggedHolder's spring), it animates vectors instead.
 */
class FavoriteDao private constructor(db: RoomDatabase?, private val animations: StreamSource?) {
    constructor(database: RoomDatabase) : this(database, null)

    constructor(animations: StreamSource) : this(null, animations)

    /**
     * Null when built for animations, and the statement fields below follow it.
     */
    @JvmField val database: RoomDatabase? = db
    @JvmField val adapter = db?.let { ContextAdapter(it, 4) }
    @JvmField val statements = db?.let { SqlStatements(it, 15) }
    @JvmField val deleteByUrlStatement = db?.let { SqlStatements(it, 16) }
    @JvmField val clearStatement = db?.let { SqlStatements(it, 17) }

    suspend fun insert(entity: FavoriteEntity) {
        CoroutinesRoom.execute(database!!, true, DatabaseTask(this, 5, entity))
    }

    suspend fun deleteByUrl(url: String) {
        CoroutinesRoom.execute(database!!, true, DatabaseTask(this, 6, url))
    }

    suspend fun deleteBySource(sourceId: Long) {
        CoroutinesRoom.execute(database!!, true, StatementExecutorCallable(this, sourceId, 0))
    }

    /**
     * Result vectors are made on first use and then reused, so each call overwrites the vector an
     * earlier call returned; a caller that keeps one must copy it.
     */
    private var valueVector: AnimVector? = null
    private var velocityVector: AnimVector? = null
    private var endVelocityVector: AnimVector? = null

    /** Each dimension's value at [playTime] nanoseconds, from its own animation. */
    fun valueAt(playTime: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        val vector = valueVector ?: initialValue.newInstance().also { valueVector = it }
        for (i in 0 until vector.size) {
            // Dimension i gets animation i, fed that dimension's start, target and start velocity.
            vector[i] = animations!![i].getValueFromNanos(playTime, initialValue[i], targetValue[i], initialVelocity[i])
        }
        return vector
    }

    fun velocityAt(playTime: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        val vector = velocityVector ?: initialVelocity.newInstance().also { velocityVector = it }
        for (i in 0 until vector.size) {
            vector[i] = animations!![i].getVelocityFromNanos(playTime, initialValue[i], targetValue[i], initialVelocity[i])
        }
        return vector
    }

    /** The longest of the dimensions' durations. */
    fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        // Starts at zero, so zero dimensions give 0; durations of 300 ms and 500 ms give 500 ms,
        // when every dimension has settled.
        var max = 0L
        for (i in 0 until initialValue.size) {
            max = maxOf(max, animations!![i].getDurationNanos(initialValue[i], targetValue[i], initialVelocity[i]))
        }
        return max
    }

    /**
     * Same per-dimension pass as velocityAt, but each entry is its animation's velocity at its own
     * end.
     */
    fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        val vector = endVelocityVector ?: initialVelocity.newInstance().also { endVelocityVector = it }
        for (i in 0 until vector.size) {
            vector[i] = animations!![i].getEndVelocity(initialValue[i], targetValue[i], initialVelocity[i])
        }
        return vector
    }
}
