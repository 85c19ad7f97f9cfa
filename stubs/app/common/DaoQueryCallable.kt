// The recently watched channels' query under the name that ChannelQueryFlow (first commit) gives it: the merged
// DatabaseTask, whose (dao, 8, query) form reads them.
package app.common

typealias DaoQueryCallable = agent.task.DatabaseTask
