// Stands in for Guava's package-private CollectPreconditions.checkNonnegative (`g`), as SharedState's copy of
// ImmutableList.builderWithExpectedSize calls it.
package z3;

public final class t_2 {
    public static int g(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** Guava's Lists.transform (`A`). */
    public static <F, T> java.util.List<T> A(java.util.List<F> list, com.google.common.base.Function<? super F, ? extends T> function) {
        return com.google.common.collect.Lists.transform(list, function);
    }
}
