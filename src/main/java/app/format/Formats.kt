package app.format

/** Sizes as the screens show them. */
object Formats {
    /** Zero and less read "0 MB"; from 1 GiB one decimal in GB (e.g. 1,610,612,736 bytes: "1.5 GB"), else whole MB. */
    fun formatBytes(bytes: Long): String = when {
        bytes <= 0 -> "0 MB"
        bytes >= 1024 * 1024 * 1024 -> String.format("%.1f GB", bytes / 1024.0 / 1024.0 / 1024.0)
        else -> "${bytes / 1024 / 1024} MB"
    }

    /** [formatBytes], under the name the recordings screen calls. */
    fun fileSize(bytes: Long): String = formatBytes(bytes)
}
