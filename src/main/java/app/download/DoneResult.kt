package app.download

import java.io.File

/** Download finished; [file] is the result. */
data class DoneResult(val file: File) : Database() {

    /**
     * Replaces the default DoneResult prefix with the shorter Done.
     */
    override fun toString(): String = "Done(file=$file)"
}
