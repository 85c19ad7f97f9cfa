// Points the lost name h5.CoroutineScope at kotlinx.coroutines.CoroutineScope (the type a Java coroutine body over
// Q4.SuspendLambda casts its launch argument to; that class's create hands the body its scope as one).
package h5;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
    /** [value] as this type when it is a scope of another type (the same context), else [value] itself. */
    static Object of(final Object value) {
        if (!(value instanceof kotlinx.coroutines.CoroutineScope) || value instanceof CoroutineScope) {
            return value;
        }
        return new CoroutineScope() {
            @Override
            public CoroutineContext getCoroutineContext() {
                return ((kotlinx.coroutines.CoroutineScope) value).getCoroutineContext();
            }
        };
    }
}
