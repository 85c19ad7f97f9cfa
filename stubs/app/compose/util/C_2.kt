// Kotlin's JvmClassMapping under a lost holder name: `J` javaObjectType, `I` java (a KClass's Java class).
package app.compose.util

import kotlin.reflect.KClass

object C_2 {
    @JvmStatic
    fun J(kClass: KClass<*>): Class<*> = kClass.javaObjectType

    @JvmStatic
    fun I(kClass: KClass<*>): Class<*> = kClass.java
}
