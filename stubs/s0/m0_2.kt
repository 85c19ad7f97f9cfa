// java.util.TreeSet under its lost name.
package s0

typealias m0_2<E> = java.util.TreeSet<E>
