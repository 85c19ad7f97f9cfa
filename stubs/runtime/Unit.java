// Stands in for kotlin.Unit under a lost holder name (`a`: its instance), as the agent tasks' Room callables return it.
package runtime;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
