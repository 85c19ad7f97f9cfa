// Points the lost names of Tink's AesGcmParameters and its variant at Tink, and stands in for AesGcmKey (its
// constructor is private), as ElementWrapper's copy of AesGcmKey.Builder names them.
package aead

typealias GcmParameters = com.google.crypto.tink.aead.AesGcmParameters
typealias GcmVariant = com.google.crypto.tink.aead.AesGcmParameters.Variant

class GcmKey
