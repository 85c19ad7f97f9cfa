// The tree's agent.task.AgentTaskDao under the name that ActionDispatcher gives it: kind 7 runs the action that it holds.
package V3

typealias AgentTaskDao = agent.task.AgentTaskDao
