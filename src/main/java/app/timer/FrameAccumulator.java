package app.timer;

public final class FrameAccumulator {
    public float accumulatedTime;
    /**
     * The swipe's audio manager (null: the swipe changes nothing), the pointer's last height and whether it moved far
     * enough to be a swipe, as start and process keep them.
     */
    public android.media.AudioManager audioManager;
    public float lastY;
    public boolean dragging;

    /**
     * Returns signed steps of intervalNanos / maxSteps and keeps the remainder. E.g. 100 / 4 = 25
     * and 60 accumulated give 2 steps, 10 kept.
     */
    public final int consumeSteps(float frameTimeNanos, float intervalNanos, int maxSteps) {
        // A non-positive interval or maxSteps returns 0 and leaves accumulatedTime untouched.
        if (!(intervalNanos <= 0.0f) && maxSteps > 0) {
            // The distance is taken off: on a vertical drag, where y grows downward, a drag up counts up.
            accumulatedTime -= frameTimeNanos;
            float stepSize = intervalNanos / maxSteps;
            int steps = 0;
            while (true) {
                float current = accumulatedTime;
                if (!(current >= stepSize)) {
                    break;
                }
                steps++;
                accumulatedTime = current - stepSize;
            }
            while (true) {
                float current = accumulatedTime;
                if (!(current <= -stepSize)) {
                    break;
                }
                steps--;
                accumulatedTime = current + stepSize;
            }
            return steps;
        }
        return 0;
    }
}
