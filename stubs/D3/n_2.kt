// Guava's AbstractFuture under its lost name.
package D3

typealias n_2 = com.google.common.util.concurrent.AbstractFuture<*>
