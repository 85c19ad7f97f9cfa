// Stands in for ViewModelProvider.Factory's default create(kClass, extras) under a lost holder name (R8 moved it out):
// the Java class's create with the extras.
package app.text

import androidx.lifecycle.S_2
import androidx.lifecycle.U_2
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.ClassReference

object StringFormat {
    fun createDefault(factory: U_2, modelClass: ClassReference, extras: CreationExtras): S_2 =
        factory.c(modelClass.jClass, extras)
}
