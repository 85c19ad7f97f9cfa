package app.download

import app.data.DownloadStatus

/** A download with [id] already exists with [status]. */
data class AlreadyThereResult(val id: Long, val status: DownloadStatus) : AdjustMode() {

    /**
     * Replaces the default AlreadyThereResult prefix with the shorter AlreadyThere.
     */
    override fun toString(): String = "AlreadyThere(id=$id, status=$status)"
}
