package app.util

/** [url] as a field shows it: the password in its query or user part masked. */
fun displayUrl(url: String): String =
    url.replace(Regex("(?i)(password=)[^&]*"), "$1***").replace(Regex("(://[^/:@]+:)[^/@]+@"), "$1***@")
