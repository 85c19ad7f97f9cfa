// Stands in for Compose's KeyInfo (internal to Compose) under its lost name: a group's key (`a`) and object key (`b`),
// as ActionDispatcher's kind 23 (Pending's key map) reads them.
package L;

public final class P_2 {
    public final int a;
    public final Object b;

    public P_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
