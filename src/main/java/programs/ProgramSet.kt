package programs

/** The ids of the marked programmes (recordings) in a programme list. */
typealias ProgramSet = Set<Long>
