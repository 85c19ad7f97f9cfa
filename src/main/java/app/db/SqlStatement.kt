package app.db

/** The shared statements of the task and download SQL, under the name that ChannelRepository gives them. */
typealias SqlStatement = agent.task.SqlStatements
