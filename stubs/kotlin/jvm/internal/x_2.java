// Stands in for Kotlin's Reflection under its lost name: `a` getOrCreateKotlinClass.
package kotlin.jvm.internal;

public final class x_2 {
    public static kotlin.reflect.KClass a(Class jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }

    private x_2() {
    }
}
