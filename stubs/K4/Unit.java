// Kotlin's Unit under a lost name: Java types its locals by it (`Unit unit = Unit.INSTANCE`), which Kotlin's final
// Unit can't be, so the instance is this class's own; the bodies hand it back where Kotlin's callers drop the value.
package K4;

public final class Unit {
    public static final Unit INSTANCE = new Unit();
    /** The same, under its lost field name (NullDeviceAuthApi's answers). */
    public static final Unit a = INSTANCE;

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
