package app.update

/** Default source of the update manifest URL. */
object ManifestUrlProvider {
    /**
     * Held as a function; every call returns the same fixed URL.
     */
    val MANIFEST_URL: () -> String =
        { "https://git-cloud.acme.example/Acme/acme-iptv-updates/releases/download/latest/manifest.json" }
}
