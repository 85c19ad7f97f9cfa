// Stands in for Tink's private PrimitiveRegistry.PrimitiveConstructorIndex: a key and primitive class pair.
package M3

data class n_2(val keyClass: Class<*>, val primitiveClass: Class<*>)
