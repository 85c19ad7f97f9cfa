// Stands in for Kotlin's TypeIntrinsics under its lost name: `d` isFunctionOfArity (arity first).
package kotlin.jvm.internal;

public final class z_2 {
    public static boolean d(int arity, Object obj) {
        return TypeIntrinsics.isFunctionOfArity(obj, arity);
    }

    private z_2() {
    }
}
