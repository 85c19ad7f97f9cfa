// A lost static that DispatchAdapter's event handler calls with its source before it throws; nothing says what it does.
package U0;

public final class d_2 {
    public static void E(Object source) {
    }
}
