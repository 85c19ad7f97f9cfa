// Stands in for R8's outlined helpers under this lost name (compiled Layout/Row/Column node code that R8 moved out),
// over the app's own outlines (outline.NodeOutlines): `y` writes a node's composite key hash, `z` runs the materializer
// (a boxed SkippableUpdater in hand) and opens the content group, `B` closes the content's groups and node, each flag
// saying whether that end closes a node; `o` a lazy list's single item (LazyListScope.item with its defaults mask); `F` ColumnScope's weight of a modifier; `s` joins a message's three parts; `a` a modifier local read; `r` a string resource read in its own group.
// Robolectric loads kotlin.* outside its sandbox, where Compose's classes are others than the screens', so these take
// Compose's values as Object and hand them on to the NodeOutlines of the class loader that made them.
package kotlin.jvm.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class k_2 {
    private static final Map<ClassLoader, Map<String, Object[]>> OUTLINES = new WeakHashMap<>();

    private k_2() {
    }

    private static Object call(Object anchor, String name, Object... args) {
        ClassLoader loader = anchor.getClass().getClassLoader();
        Object[] target;
        synchronized (OUTLINES) {
            target = OUTLINES.computeIfAbsent(loader, key -> new HashMap<>()).computeIfAbsent(name, key -> find(loader, name, args.length));
        }
        try {
            return ((Method) target[1]).invoke(target[0], args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** NodeOutlines' instance and its method [name] of [count] parameters, as [loader] loads them. */
    private static Object[] find(ClassLoader loader, String name, int count) {
        try {
            Class<?> outlines = Class.forName("outline.NodeOutlines", true, loader);
            for (Method method : outlines.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == count) {
                    return new Object[] {outlines.getField("INSTANCE").get(null), method};
                }
            }
            throw new NoSuchMethodError("outline.NodeOutlines." + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void y(int hash, Object composer, int applied, Object setter) {
        call(composer, "y", hash, composer, applied, setter);
    }

    public static void z(int changed, Object materializer, Object updater, Object composer, int key) {
        call(composer, "z", changed, materializer, updater, composer, key);
    }

    public static void B(Object composer, boolean first, boolean second, boolean third, boolean fourth) {
        call(composer, "B", composer, first, second, third, fourth);
    }

    public static void o(Object scope, Object key, Object content, int defaults) {
        call(scope, "o", scope, key, content, defaults);
    }

    public static Object F(Object modifier, float weight) {
        return call(modifier, "F", modifier, weight);
    }

    public static String r(Object composer, int key, int id, Object reader, boolean closesNode) {
        return (String) call(composer, "r", composer, key, id, reader, closesNode);
    }

    public static String s(String first, float value, String last) {
        return first + value + last;
    }

    /** A modifier node's read of a modifier local (the node answers it as a java.util.function.Function). */
    @SuppressWarnings("unchecked")
    public static Object a(Object node, Object key) {
        return ((java.util.function.Function<Object, Object>) node).apply(key);
    }
}
