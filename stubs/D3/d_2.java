// Stands in for Guava's private AbstractFuture.Listener, as MediaUtils' copy of AbstractFuture.AtomicHelper names it.
package D3;

public final class d_2 {
}
