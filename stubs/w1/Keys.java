// Reads a Media3 class's private bundle key or default from the library itself, for the stand-ins of this package.
package w1;

final class Keys {
    static Object of(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String key(Class<?> owner, String name) {
        return (String) of(owner, name);
    }
}
