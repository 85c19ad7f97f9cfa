package app.ui2

/** The values that a `DispatchLambda` kind 0 effect holds while its composition stands; its disposal removes them. */
object TokenRegistry {
    val tokens: MutableSet<Any?> = mutableSetOf()
}
