// Stands in for kotlin.Unit under its lost name (`a`: its instance).
package K4;

public final class l_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private l_2() {
    }
}
