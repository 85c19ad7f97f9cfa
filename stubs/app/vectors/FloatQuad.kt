// Stands in for the four-component animation vector of a colour (L, a, b, alpha) under its lost names.
package app.vectors

class FloatQuad(@JvmField val red: Float, @JvmField val green: Float, @JvmField val blue: Float, @JvmField val alpha: Float)
