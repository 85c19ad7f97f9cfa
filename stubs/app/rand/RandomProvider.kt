// Stands in for Kotlin's kotlin.random.AbstractPlatformRandom (internal in the standard library): the java.util.Random that a platform random draws from.
package app.rand

abstract class RandomProvider {
    abstract val random: java.util.Random
}
