// Stands in for Guava's private AbstractFuture.Waiter, as MediaUtils' copy of AbstractFuture.AtomicHelper names it.
package D3;

public final class m_2 {
}
