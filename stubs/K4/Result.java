// Stand-in for the box of kotlin.Result (the lost K4.Result): Kotlin's own frames box a Result
// returned by a suspend function with Result.box-impl, whose constructor and box Java can't call.
// It only holds the value; the Java frames that build it are never run (Kotlin makes its own).
package K4;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
