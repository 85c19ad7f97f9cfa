package crypto

import java.security.NoSuchAlgorithmException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** Derives PIN hashes with PBKDF2 (kind 4, the parental PIN's hasher). */
class RequestBuilder(kind: Int) {
    /** PBKDF2 with HMAC-SHA256 where the platform has it, else with HMAC-SHA1. */
    val algorithm: String by lazy {
        try {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").algorithm
        } catch (e: NoSuchAlgorithmException) {
            "PBKDF2WithHmacSHA1"
        }
    }

    fun derive(iterations: Int, algorithm: String, pin: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance(algorithm)
            .generateSecret(PBEKeySpec(pin.toCharArray(), salt, iterations, 256))
            .encoded
}
