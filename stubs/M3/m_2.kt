// Tink's PrimitiveConstructor under its lost name.
package M3

typealias m_2<K, P> = com.google.crypto.tink.internal.PrimitiveConstructor<K, P>
