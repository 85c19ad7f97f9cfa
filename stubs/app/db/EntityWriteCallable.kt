// The Room write callable under the name DownloadManager (first commit) gives it: the tree's DatabaseTask
// (its opcode 1 inserts a download row on the DAO it is handed).
package app.db

typealias EntityWriteCallable = agent.task.DatabaseTask
