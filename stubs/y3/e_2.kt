// Guava's Function under its lost name.
package y3

typealias e_2 = com.google.common.base.Function<Any, Any?>
