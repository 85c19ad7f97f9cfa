// Guava's Supplier (as Media3 uses it) under its lost name.
package media.supply

typealias ValueSupplier = com.google.common.base.Supplier<Any?>
