package agent.task

/** The task DAO's query callable, under the name that the DAO's reads build it by. */
typealias AgentTaskQueryCallable = AgentTaskQuery
