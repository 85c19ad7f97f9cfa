package widgets

import androidx.compose.runtime.Composer
import data.Program

/** A programme row as the lists call it, in its compiled form: the recordings screen's row (math's ProgramRow). */
fun ProgramRow(program: Program, marked: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    math.ProgramRow(program, marked, onClick, composer, changed)
