// Room's statement (statement.FormField) under the name that ActionDispatcher's kind 28 (its statement's lazy compile)
// gives it.
package M3

typealias FormField = statement.FormField
