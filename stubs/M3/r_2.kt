// Tink's Serialization and ProtoKeySerialization under their lost names.
package M3

typealias r_2 = com.google.crypto.tink.internal.Serialization

typealias p_2 = com.google.crypto.tink.internal.ProtoKeySerialization
