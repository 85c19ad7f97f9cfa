package agent.task

/** The agent's shared objects, under the name that the update install's job gives them. */
typealias UpdateDependencies = AgentHolder
