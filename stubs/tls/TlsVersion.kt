// The lost name of OkHttp's TlsVersion.
package tls

typealias TlsVersion = okhttp3.TlsVersion
