package app.epg

import app.data.LabelHolder
import java.io.File
import java.io.FileFilter

/**
 * Kind 0 accepts the `.json` files not named like [reference] (a [File]); any other kind accepts the `.ts`
 * files whose names start with `rec-`, the label of [reference] (a [LabelHolder]) and `-p`.
 */
class ProgrammeFileFilter(private val kind: Int, private val reference: Any) : FileFilter {
    override fun accept(file: File) = when (kind) {
        // The extension match is case-sensitive, and a reference of the wrong type for the kind
        // throws ClassCastException.
        0 -> file.extension == "json" && file.name != (reference as File).name
        else -> file.name.startsWith("rec-${(reference as LabelHolder).label}-p") &&
            file.extension == "ts"
    }
}
