@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// OkHttp's CertificatePinner (`h_2`), Handshake (`m_2`) and Address (`a_2`) under their lost names, with the members
// ActionRunner's kinds 18 and 23 (the pinner's chain cleaning) read: the pinner's chain cleaner `b` and its clean `h`
// (host first), the handshake's peer certificates `a()`, the address's url `i` and its host `d`.
package q5

import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.internal.tls.CertificateChainCleaner

typealias h_2 = CertificatePinner
typealias m_2 = Handshake
typealias a_2 = Address

val CertificatePinner.b: CertificateChainCleaner? get() = certificateChainCleaner

fun CertificateChainCleaner.h(hostname: String, chain: List<Certificate>): List<Certificate> = clean(chain, hostname)

fun Handshake.a(): List<Certificate> = peerCertificates

val Address.i: HttpUrl get() = url

val HttpUrl.d: String get() = host
