// Stands in for the private DispatchRunnable of lifecycle's ServiceLifecycleDispatcher (it hands an event to the
// registry once), which AesCmac's copy of postDispatchRunnable posts.
package androidx.lifecycle;

public class Q_2 implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean wasExecuted;

    public Q_2(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
