package app.data

import agent.task.SqlStatements
import java.util.concurrent.Callable

/**
 * The channel DAO's writes that take no argument, as Room runs them in a transaction (`CoroutinesRoom.execute`
 * with `inTransaction`), picked by [kind]; written from StartupRetryJob's call. The callable holds the DAO alone,
 * and the channels' one statement without a parameter is SqlStatements kind 2: kind 1 empties the channels table
 * and answers the rows removed.
 */
class ChannelDaoTransaction(private val dao: ChannelDao, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        1 -> dao.database.runStatement(SqlStatements(dao.database, 2))
        else -> throw IllegalArgumentException("kind $kind")
    }
}
