// Stands in for kotlin.Unit under its lost name (`a`: its instance). Java types its locals by it (`K4.l_2 unit =
// K4.l_2.a`), which Kotlin's final Unit can't be, so the instance is this class's own; the bodies hand it back where
// Kotlin's callers drop the value.
package K4;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
