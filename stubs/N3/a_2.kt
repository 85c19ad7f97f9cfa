// Tink's AesCmacKey and HmacKey under their lost names.
package N3

typealias a_2 = com.google.crypto.tink.mac.AesCmacKey

typealias j_2 = com.google.crypto.tink.mac.HmacKey
