// Kotlin's Unit under its lost name, as the Room transaction callables return it (`INSTANCE`).
package core;

public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
