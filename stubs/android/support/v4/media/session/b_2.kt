@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Result's failure and its helpers are Kotlin's @PublishedApi internals

// An R8 merge target under a lost name that holds, among other members, Kotlin's Result helpers as the
// compiled coroutine bodies call them: `f0` is ResultKt.throwOnFailure, `C` ResultKt.createFailure.
package android.support.v4.media.session

abstract class b_2 {
    companion object {
        @JvmStatic
        fun f0(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }

        @JvmStatic
        fun C(exception: Throwable): Any = createFailure(exception)
    }
}
