package dao

/** The tree's shared statements under the name ElementWrapper's programme DAO role gives them. */
typealias SharedStatement = agent.task.SqlStatements
