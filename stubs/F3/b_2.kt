// Tink's Key under its lost name.
package F3

typealias b_2 = com.google.crypto.tink.Key
