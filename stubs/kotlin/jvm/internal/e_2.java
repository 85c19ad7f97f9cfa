// Stands in for ClassReference's private FUNCTION_CLASSES under its lost names (`u`: each FunctionN class with its
// arity), as SharedState's copy of ViewModelProvider.get reads it.
package kotlin.jvm.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The map pairs Function0 through Function22 with arities 0 through 22 by their place in the
 * array. Here it is a public, mutable HashMap, where Kotlin keeps it private.
 */
public final class e_2 {
    public static final Map<Class<?>, Integer> u = new HashMap<>();

    static {
        Class<?>[] functions = {
            kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function2.class,
            kotlin.jvm.functions.Function3.class, kotlin.jvm.functions.Function4.class, kotlin.jvm.functions.Function5.class,
            kotlin.jvm.functions.Function6.class, kotlin.jvm.functions.Function7.class, kotlin.jvm.functions.Function8.class,
            kotlin.jvm.functions.Function9.class, kotlin.jvm.functions.Function10.class, kotlin.jvm.functions.Function11.class,
            kotlin.jvm.functions.Function12.class, kotlin.jvm.functions.Function13.class, kotlin.jvm.functions.Function14.class,
            kotlin.jvm.functions.Function15.class, kotlin.jvm.functions.Function16.class, kotlin.jvm.functions.Function17.class,
            kotlin.jvm.functions.Function18.class, kotlin.jvm.functions.Function19.class, kotlin.jvm.functions.Function20.class,
            kotlin.jvm.functions.Function21.class, kotlin.jvm.functions.Function22.class,
        };
        for (int arity = 0; arity < functions.length; arity++) {
            u.put(functions[arity], arity);
        }
    }

    private e_2() {
    }
}
