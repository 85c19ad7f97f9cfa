package app.data

import android.os.SystemClock
import android.util.Pair
import androidx.datastore.preferences.protobuf.t0_2
import androidx.datastore.preferences.protobuf.v0_2
import collections.CollectionUtil
import decay.FlingDecaySpec
import fling.EasingFunctions
import fling.VelocityCurves
import media.WeightedChannel
import app.lambdas2.PreferenceStore
import animation.q_2
import sorting.SortKeyComparator
import U2.r_2
import java.util.Collections
import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import java.util.Random

// Picks one channel out of a weighted list, skipping channels whose location or
// priority is currently blocked. The other constructors reuse the same fields
// for unrelated state.
class ChannelPicker {

    // Cached picks per candidate group, or the velocity vector.
    @JvmField
    var selections: Any? = null

    @JvmField
    var random: Any? = null

    // Blocked locations (location -> expiry), or the constructor's main argument.
    @JvmField
    val blockedLocations: Any?

    // Blocked priorities (priority -> expiry), or a secondary value.
    @JvmField
    var blockedPriorities: Any? = null

    /**
     * filterBlocked and pick cast these fields to HashMap and Random, so they work only on objects
     * built here.
     */
    constructor() {
        val random = Random()
        selections = HashMap<Any?, Any?>()
        this.random = random
        blockedLocations = HashMap<Any?, Any?>()
        blockedPriorities = HashMap<Any?, Any?>()
    }

    /**
     * velocityAt needs this constructor: it casts blockedLocations to FlingDecaySpec and creates
     * selections on first call.
     */
    constructor(spec: FlingDecaySpec) {
        blockedLocations = spec
        urlBlockedUntil = spec
    }

    constructor(db: r_2) {
        blockedLocations = db
        blockedPriorities = DbAdapter(db, 9)
        DbWriteAdapter(db, 2)
        selections = DbStatement(db, 0)
        random = DbStatement(db, 1)
        DbStatement(db, 2)
        urlBlockedUntil = db
        idBlockedUntil = blockedPriorities
        selectionCache = selections
        database = db
        statement = DbStatement(db, 2)
    }

    constructor(info: t0_2, schema: v0_2, store: PreferenceStore) {
        blockedLocations = info
        blockedPriorities = ""
        selections = schema
        random = store
    }

    // Returns the channels whose location and priority are both not blocked.
    fun filterBlocked(list: List<*>): ArrayList<Any?> {
        // Blocks lapse first, so an entry whose expiry is at or before now no longer filters.
        // Expiries must use the elapsedRealtime clock.
        val now = SystemClock.elapsedRealtime()
        val locations = blockedLocations as HashMap<Any?, Any?>
        removeExpired(now, locations)
        val priorities = blockedPriorities as HashMap<Any?, Any?>
        removeExpired(now, priorities)
        val result = ArrayList<Any?>()
        for (i in 0 until list.size) {
            val channel = list[i] as WeightedChannel
            if (!locations.containsKey(channel.location) && !priorities.containsKey(channel.priority)) {
                result.add(channel)
            }
        }
        return result
    }

    // Fills the velocity vector with the decay velocity of each component at the given time.
    fun velocityAt(playTimeNanos: Long, initialValue: q_2, initialVelocity: q_2): q_2 {
        if (selections == null) {
            selections = initialValue.c()
        }
        val size = (selections as q_2).b()
        for (i in 0 until size) {
            val vector = selections as q_2
            val velocity = initialVelocity.a(i)
            val spec = blockedLocations as FlingDecaySpec
            // Nanoseconds to whole milliseconds, e.g. 250,000,000 ns gives 250 ms.
            val elapsedMillis = playTimeNanos / 1000000L
            val fling = (spec.flingModel as VelocityCurves).estimate(velocity)
            val duration = fling.duration
            // Fraction of the fling already elapsed, e.g. 250 of 500 ms gives 0.5. A zero duration
            // counts as finished.
            val point = EasingFunctions.splineAt(if (duration > 0L) elapsedMillis.toFloat() / duration else 1.0f)
            // distance / duration is per millisecond; times 1000 makes it per second, signed like
            // the fling velocity. Example: distance 300, duration 500, factor 0.5 gives 300.
            vector.e(Math.signum(fling.velocity) * point.velocityFactor * fling.distance / duration * 1000.0f, i)
        }
        return selections as q_2
    }

    // Picks among the unblocked channels of the best priority, weighted by their
    // weight; the pick is remembered for the same group of candidates.
    fun pick(list: List<*>): WeightedChannel? {
        val candidates = filterBlocked(list)
        var picked: Any? = null
        if (candidates.size >= 2) {
            // The loop below takes only the leading run of candidates that share candidates[0]'s
            // priority.
            Collections.sort(candidates, SortKeyComparator(5) as Comparator<Any?>)
            val keys = ArrayList<Any?>()
            var index = 0
            val priority = (candidates[0] as WeightedChannel).priority
            var j = 0
            while (true) {
                if (j < candidates.size) {
                    val channel = candidates[j] as WeightedChannel
                    if (priority == channel.priority) {
                        val weight: Int? = channel.weight
                        val location = channel.location
                        keys.add(Pair(location, weight))
                        j++
                        continue
                    }
                    // A run of one is returned directly, without caching.
                    if (keys.size == 1) {
                        picked = candidates[0]
                        break
                    }
                }
                val cache = selections as HashMap<Any?, Any?>
                // The cache key is the group's (location, weight) pairs, so the same group keeps
                // returning the same pick.
                var chosen = cache[keys] as WeightedChannel?
                if (chosen == null) {
                    val group = candidates.subList(0, keys.size)
                    var total = 0
                    for (k in 0 until group.size) {
                        total += (group[k] as WeightedChannel).weight
                    }
                    // nextInt throws unless total is positive. Example: weights 3 and 1 give rolls
                    // 0..3. Rolls 0-2 pick the first, and 3 picks the second.
                    val roll = (random as Random).nextInt(total)
                    var sum = 0
                    while (true) {
                        if (index >= group.size) {
                            chosen = CollectionUtil.last(group) as WeightedChannel
                            break
                        }
                        chosen = group[index] as WeightedChannel
                        sum += chosen.weight
                        if (roll < sum) {
                            break
                        }
                        index++
                    }
                    cache[keys] = chosen
                    return chosen
                }
                return chosen
            }
        } else {
            // With zero or one candidate there is nothing to weigh: this returns that channel or
            // null.
            picked = CollectionUtil.firstOrDefault(candidates, null)
        }
        return picked as WeightedChannel?
    }

    /** The decay spec's vectors (the velocity one is [selections]) and its velocity, as animation/SpringAnimation reads them. */
    var targetVector: Any?
        get() = blockedPriorities
        set(value) { blockedPriorities = value }

    var velocityVector: Any?
        get() = selections
        set(value) { selections = value }

    var valueVector: Any?
        get() = random
        set(value) { random = value }

    @Suppress("UNCHECKED_CAST")
    fun <V : q_2> updateVelocity(playTimeNanos: Long, initialValue: V, initialVelocity: V): V =
        velocityAt(playTimeNanos, initialValue, initialVelocity) as V

    /** The recently watched DAO's database, insert adapter and delete statement, under the names that its Java callables read. */
    @JvmField
    var urlBlockedUntil: Any? = null

    @JvmField
    var idBlockedUntil: Any? = null

    @JvmField
    var selectionCache: Any? = null

    /** The recently watched DAO's clear statement (2: every row), under the name that TransactionRunner reads. */
    @JvmField
    var statement: Any? = null

    /** The recently watched DAO's database (the database constructor), as ChannelQueryFlow and TransactionRunner name it. */
    lateinit var database: r_2

    /** The recently watched DAO (the database constructor): a channel played, kept per source. */
    suspend fun upsert(entity: RecentlyWatchedEntity) {
        CoroutinesRoom.execute(blockedLocations as r_2, true, DatabaseTask(this, 9, entity))
    }

    suspend fun deleteBySource(sourceId: Long) {
        CoroutinesRoom.execute(blockedLocations as r_2, true, StatementExecutorCallable(this, sourceId, 1))
    }

    /** Keeps the newest 50. */
    suspend fun trimHistory() {
        val database = blockedLocations as r_2
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(random as DbStatement) })
    }

    companion object {
        // Removes every entry whose expiry is not after the given time.
        @JvmStatic
        fun removeExpired(now: Long, map: MutableMap<Any?, Any?>) {
            // Keys are collected first and removed afterwards, because removing while iterating
            // entries would throw ConcurrentModificationException.
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if ((entry.value as Long) <= now) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                map.remove(expired[i])
            }
        }
    }
}
