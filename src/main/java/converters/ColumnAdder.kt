package converters

/** The agent task converters (AgentKtUtils) under the name and merged-class kind that AppDatabase_Impl builds them with. */
typealias ColumnAdder = converter.AgentKtUtils
