// A lost static of the merged holder h3.t_2 that DispatchAdapter's process calls; nothing in the tree says what it does.
package h3;

public final class t_2 {
    public static void R(Object target, Object state) {
    }

    /** Guava's Ints.asList (`o`). */
    public static java.util.List<Integer> o(int[] values) {
        return com.google.common.primitives.Ints.asList(values);
    }
}
