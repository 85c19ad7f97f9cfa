// Stand-in for the update server (the release feed's update manifest and package), which can't be had:
// a small HTTPS server on 127.0.0.1 (the JDK's HttpsServer, a self-signed certificate for 127.0.0.1 made
// with the JDK's keytool) that serves at /manifest.json a manifest computed from the package it holds
// (size, SHA-256, its URL) and the package itself at /update.apk; else 404.
package update

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.MessageDigest
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class UpdateServer(
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    /** The package's bytes, which the manifest describes. */
    val packageBytes: ByteArray,
    /** SHA-256 (hex) of the certificate the package is signed with. */
    val signingCertSha256: String,
    /** The keystore with the server's certificate; as a trust store it lets a client trust the server. */
    val keyStore: File = newKeyStore(),
    port: Int = 0,
) {
    /** The bytes sent for /update.apk: the package, unless a test swaps in other bytes. */
    var servedBytes: ByteArray = packageBytes

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl get() = "https://127.0.0.1:${server.address.port}"
    val manifestUrl get() = "$baseUrl/manifest.json"

    init {
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        server.createContext("/") { ex ->
            val body = when (ex.requestURI.path) {
                "/manifest.json" -> manifest().toByteArray()
                "/update.apk" -> servedBytes
                else -> null
            }
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1L)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun manifest(): String {
        val sha = MessageDigest.getInstance("SHA-256").digest(packageBytes).joinToString("") { "%02x".format(it) }
        return """{"schemaVersion":1,"packageName":"$packageName","versionCode":$versionCode,""" +
            """"versionName":"$versionName","apkUrl":"$baseUrl/update.apk","sha256":"$sha",""" +
            """"sizeBytes":${packageBytes.size},"signingCertSha256":"$signingCertSha256","minSdk":21,""" +
            """"releaseNotes":"","mandatory":false}"""
    }

    companion object {
        val PASSWORD = "changeit".toCharArray()

        /** A new PKCS12 keystore (password [PASSWORD]) with a self-signed certificate for 127.0.0.1. */
        fun newKeyStore(): File = File.createTempFile("update-server", ".p12").also { it.delete(); makeKeyStore(it) }

        private fun makeKeyStore(file: File) {
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "update", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", String(PASSWORD), "-keypass", String(PASSWORD),
            ).redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().decodeToString()
            check(process.waitFor() == 0) { "keytool failed: $output" }
        }

        /** Runs the server alone (port argument, default 8789) with a package of 1 KiB, version 2. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = UpdateServer("eu.talmevio.iptv", 2, "2.0", ByteArray(1024) { it.toByte() }, "0".repeat(64),
                port = args.firstOrNull()?.toInt() ?: 8789).start()
            println("update manifest at ${server.manifestUrl}; trust store ${server.keyStore}")
        }
    }
}
