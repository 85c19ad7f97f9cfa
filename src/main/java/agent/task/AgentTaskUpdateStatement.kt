package agent.task

/** The task DAO's shared statement, under the name that its update callable casts it to. */
typealias AgentTaskUpdateStatement = SqlStatements
