// Okio's AsyncTimeout under its lost name, its timedOut under the lost name `k` (RealCall's timeout, network.CancelTask).
package D5;

public class e_2 extends okio.AsyncTimeout {
    public void k() {
    }

    @Override
    protected void timedOut() {
        k();
    }
}
