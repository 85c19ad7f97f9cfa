// Stands in for the SDK level that Kotlin's platform implementations read (R8 merged), null when unknown.
package T4

object a_2 {
    @JvmField
    val a: Int? = android.os.Build.VERSION.SDK_INT
}
