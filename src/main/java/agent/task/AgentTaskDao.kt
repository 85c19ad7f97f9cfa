/*
 * Serves three roles that share four untyped fields: a Room data-access object for agent_tasks, a
 * checker that turns the fields into an N3.k_2, and a builder of a code-point array from a
 * metadata buffer. Query and write methods cast database to RoomDatabase and pass a
 * RoomSQLiteQuery, or the record, to a callable that reads the statement or adapter back from this
 * instance. The fields must be filled before any method that casts them runs.
 */
package agent.task

import android.graphics.Typeface
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.google.crypto.tink.mac.HmacParameters
import app.db.ColumnAdder
import app.ui.CountryDataSource
import app.ui.EventAction
import app.ui.MultiCaseLambda2
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import kotlinx.coroutines.flow.Flow

class AgentTaskDao {
    /**
     * Holds the Room database for the query methods, the key size in bytes for buildParameters, or
     * the metadata list after the Typeface constructor.
     */
    @JvmField
    var database: Any? = null

    /**
     * Holds the insert adapter (through insertAdapter), the tag size for buildParameters, or the
     * CharArray of code points.
     */
    @JvmField
    var tagSize: Any? = null

    /**
     * Holds the converters, the hash type for buildParameters, or a p1.q_2 built with 1024.
     */
    @JvmField
    var converters: Any? = null

    /**
     * Holds the update statement, which AgentTaskInsertCallable casts to AgentTaskUpdateStatement,
     * the HMAC variant, or the typeface.
     */
    @JvmField
    var variant: Any? = null

    /** The task DAO's converters, insert adapter and update statement, as AppDatabase_Impl sets them. */
    var converter: Any?
        get() = converters
        set(value) { converters = value }
    var insertAdapter: Any?
        get() = tagSize
        set(value) { tagSize = value }
    var updateStatement: Any?
        get() = variant
        set(value) { variant = value }

    /**
     * Stores the four callbacks in the shared fields. buildParameters on such an instance fails
     * with ClassCastException, not GeneralSecurityException.
     * The callbacks' own types (app.ui EventAction, DispatchLambda, SetupAction) and their
     * defaults are not in the build yet.
     */
    constructor(
        onToggleFavorite: Any?,
        onDownload: Any?,
        onOpenDownloads: () -> Unit,
        onMarkWatched: Any?
    ) {
        database = onToggleFavorite
        tagSize = onDownload
        converters = onOpenDownloads
        variant = onMarkWatched
    }

    // 설정된 값을 검증한 뒤 파라미터 객체 생성
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): N3.k_2 {
        // The fields are checked in the order key size, tag size, hash type, variant, so only the
        // first unset one is reported.
        val keySize = database as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size is not set")
        }
        if ((tagSize as Int?) == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if ((converters as HmacParameters.HashType?) == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if ((variant as HmacParameters.Variant?) == null) {
            throw GeneralSecurityException("variant is not set")
        }
        // InvalidAlgorithmParameterException is a GeneralSecurityException subclass; a key size of
        // 15 fails here and 16 passes.
        if (keySize < 16) {
            val message = String.format("Invalid key size in bytes %d; must be at least 16 bytes", database as Int?)
            throw InvalidAlgorithmParameterException(message)
        }
        val tag = tagSize as Int
        val tagValue: Int = tag
        val hashType = converters as HmacParameters.HashType?
        if (tagValue < 10) {
            val message = String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tag)
            throw GeneralSecurityException(message)
        }
        // Hash types are matched by identity, and each branch caps the tag at the size its message
        // names: 20, 28, 32, 48 or 64 bytes. A 24-byte tag passes every branch except the first.
        if (hashType === N3.d_2.g) {
            if (tagValue > 20) {
                val message = String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tag)
                throw GeneralSecurityException(message)
            }
        } else if (hashType === N3.d_2.h) {
            if (tagValue > 28) {
                val message = String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tag)
                throw GeneralSecurityException(message)
            }
        } else if (hashType === N3.d_2.i) {
            if (tagValue > 32) {
                val message = String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tag)
                throw GeneralSecurityException(message)
            }
        } else if (hashType === N3.d_2.j) {
            if (tagValue > 48) {
                val message = String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tag)
                throw GeneralSecurityException(message)
            }
        } else {
            if (hashType !== N3.d_2.k) {
                throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
            }
            if (tagValue > 64) {
                val message = String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tag)
                throw GeneralSecurityException(message)
            }
        }
        // Every field is known to be set and typed here; N3.k_2 takes key size, tag size, variant,
        // then hash type.
        val keySizeValue = database as Int
        val tagSizeValue = tagSize as Int
        val variantValue = variant as HmacParameters.Variant
        val hashTypeValue = converters as HmacParameters.HashType
        return N3.k_2(keySizeValue, tagSizeValue, variantValue, hashTypeValue)
    }

    suspend fun findById(id: String): AgentTaskRecord? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM agent_tasks WHERE id = ?", 1)
        query.bindString(1, id)
        val signal = CancellationSignal()
        val callable = AgentTaskQueryCallable(this, query, 5)
        return p3.e_2.r0(database as RoomDatabase, signal, callable)
    }

    /**
     * Placeholder 1 is scopeKey and the states follow from 2, so two states give a query sized for
     * three arguments. The results come newest first.
     */
    suspend fun findByScopeAndStates(scopeKey: String, states: ArrayList<TaskState>): Any? {
        val builder = StringBuilder()
        builder.append("SELECT * FROM agent_tasks WHERE scopeKey = ? AND state IN (")
        val size = states.size
        android.support.v4.media.session.b_2.x(size, builder)
        val query = RoomSQLiteQuery.acquire(builder.append(") ORDER BY createdAt DESC").toString(), size + 1)
        query.bindString(1, scopeKey)
        var index = 2
        for (state in states) {
            // States are bound as the strings ColumnAdder.fromState produces, the same form that
            // the insert and update paths store.
            query.bindString(index, ColumnAdder.fromState(state))
            index++
        }
        val signal = CancellationSignal()
        val callable = AgentTaskQueryCallable(this, query, 1)
        return p3.e_2.r0(database as RoomDatabase, signal, callable)
    }

    /** The [limit] newest tasks, read again on each change to agent_tasks. */
    @Suppress("UNCHECKED_CAST")
    fun recent(limit: Int): Flow<List<AgentTaskRecord>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM agent_tasks ORDER BY createdAt DESC LIMIT ?", 1)
        query.bindLong(1, limit.toLong())
        return CoroutinesRoom.createFlow(database as RoomDatabase, false, arrayOf("agent_tasks"), AgentTaskQuery(this, query, 3))
            as Flow<List<AgentTaskRecord>>
    }

    /** The newest task of [scopeKey] (null while there is none), read again on each change to agent_tasks. */
    fun latestForScope(scopeKey: String): Flow<AgentTaskRecord?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM agent_tasks WHERE scopeKey = ? ORDER BY createdAt DESC LIMIT 1", 1)
        query.bindString(1, scopeKey)
        return CoroutinesRoom.createFlow(database as RoomDatabase, false, arrayOf("agent_tasks"), AgentTaskQuery(this, query, 4))
            as Flow<AgentTaskRecord?>
    }

    /** Adds a task; a second task with the same id fails with SQLiteConstraintException. */
    suspend fun insert(record: AgentTaskRecord) {
        CoroutinesRoom.execute(database as RoomDatabase, true, DatabaseTask(this, 0, record))
    }

    /** Writes the changing columns of the task with the record's id. */
    suspend fun update(record: AgentTaskRecord) {
        // Type, scopeKey, createdAt and maxRetries are not handed over, so this call leaves them
        // as stored; the id goes last because the callable binds it at index 14.
        val callable = AgentTaskInsertCallable(this, record.state, record.startedAt, record.completedAt,
            record.heartbeatAt, record.progressPercent, record.resultSummary, record.resultDetail, record.errorCode,
            record.errorMessage, record.retryCount, record.targetVersionName, record.targetVersionCode,
            record.logTail, record.taskId)
        CoroutinesRoom.execute(database as RoomDatabase, true, callable)
    }

    /** Deletes the tasks in [states] except the newest 100 of them. */
    suspend fun deleteStale(states: List<TaskState>) {
        CoroutinesRoom.execute(database as RoomDatabase, true, StaleTaskDeleter(this, ArrayList(states)))
    }

    // 메타데이터 목록의 코드포인트로 문자 배열과 검색 트리 구성
    constructor(typeface: Typeface, metadataList: q1.b_2) {
        variant = typeface
        database = metadataList
        converters = p1.q_2(1024)
        // a(6) gives 0 when the field is absent, which yields a length of 0. Otherwise the int at
        // listOffset + t is a relative offset to the vector, whose first int is its length: with t
        // = 100, a(6) = 8 and 20 stored at 108, the length is read at 128.
        val listOffset = metadataList.a(6)
        val length: Int
        if (listOffset != 0) {
            val vectorOffset = listOffset + metadataList.t
            val vectorStart = (metadataList.w as ByteBuffer).getInt(vectorOffset) + vectorOffset
            length = (metadataList.w as ByteBuffer).getInt(vectorStart)
        } else {
            length = 0
        }
        // Each entry gets two chars because a code point above U+FFFF needs a UTF-16 surrogate
        // pair.
        tagSize = CharArray(length * 2)
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val vectorOffset = countOffset + metadataList.t
            val vectorStart = (metadataList.w as ByteBuffer).getInt(vectorOffset) + vectorOffset
            count = (metadataList.w as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = p1.r_2(this, index)
            val item: M4.e_2 = metadata.c()
            val codepointOffset = item.a(4)
            val codepoint = if (codepointOffset != 0) (item.w as ByteBuffer).getInt(codepointOffset + item.t) else 0
            // Entry i writes at chars 2i and 2i+1; a code point of the Basic Multilingual Plane
            // fills only the first and leaves the second as a zero char.
            val charIndex = index * 2
            Character.toChars(codepoint, tagSize as CharArray, charIndex)
            // A b() of 0 or less stops construction with IllegalArgumentException before p1.q_2.a
            // is reached.
            require(metadata.b() > 0) { "invalid metadata codepoint length" }
            val end = metadata.b() - 1
            (converters as p1.q_2).a(metadata, 0, end)
        }
    }

    /**
     * All four fields stay null until they are assigned, and every query method casts database
     * first.
     */
    constructor()
}
