package app.db

import agent.task.SqlStatements
import androidx.room.RoomDatabase

/**
 * The shared statements of the task and download SQL by kind, as ChannelRepository builds them under this name (the Java
 * callables give the name to the statement that one hands out: `SqlStatement` in stubs/).
 */
fun SqlStatement(database: RoomDatabase?, kind: Int): SqlStatements = SqlStatements(database, kind)
