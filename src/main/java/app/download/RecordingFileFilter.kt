package app.download

import java.io.File
import java.io.FileFilter

class RecordingFileFilter(
    val cutoff: Long,
    val mode: Int,
) : FileFilter {

    // 0: files named "<cutoff>.*", 1: files named "rec-<cutoff>-p*",
    // else: "none" files last modified more than an hour before [cutoff]
    override fun accept(file: File): Boolean = when(mode) {
        // The trailing dot keeps cutoff 42 from matching 420.mp4.
        0 -> file.name.startsWith("$cutoff.")
        // With cutoff 42 this accepts rec-42-p1 but not rec-420-p1.
        1 -> file.name.startsWith("rec-$cutoff-p")
        else -> file.extension == "none" && cutoff - file.lastModified() > 3_600_000L
    }
}
