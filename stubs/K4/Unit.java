// Kotlin's Unit under a lost name (its INSTANCE), as the Room callables return it.
package K4;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    /** The same, under its lost field name (NullDeviceAuthApi's answers). */
    public static final kotlin.Unit a = INSTANCE;

    private Unit() {
    }
}
