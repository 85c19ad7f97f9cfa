// Points the lost name of androidx.sqlite's query at it, and stands in for Guava's ToStringHelper.ValueHolder (a
// linked list of values), as ElementWrapper's copy of ToStringHelper walks it.
package support

typealias QueryRunner = androidx.sqlite.db.SupportSQLiteQuery

class ValueNode(val kind: Int, val omit: Boolean) {
    var value: Any? = null
    var next: Any? = null
}
