package app.data

/** The DAO under the name that the database class gives it. */
typealias RadioDao = SegmentTaskHolder
