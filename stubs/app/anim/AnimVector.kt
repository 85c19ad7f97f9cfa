// Stands in for Compose's AnimationVector with the members it keeps internal (size, get, set, newInstance), as the
// spring copies of TaggedHolder and FavoriteDao read them: a vector of floats.
package app.anim

class AnimVector(private val values: FloatArray) {
    val size: Int get() = values.size

    operator fun get(index: Int): Float = values[index]

    operator fun set(index: Int, value: Float) {
        values[index] = value
    }

    fun newInstance(): AnimVector = AnimVector(FloatArray(values.size))
}
