package app.timer;

public final class SwipeAccumulator {
    public float accumulatedDistance;
    /**
     * The swipe's audio manager (null: the swipe changes nothing), the pointer's last height and whether it moved far
     * enough to be a swipe, as start and process keep them.
     */
    public android.media.AudioManager audioManager;
    public float lastY;
    public boolean dragging;

    /**
     * Returns signed steps of span / maxSteps and keeps the remainder. E.g. 100 / 4 = 25
     * and 60 accumulated give 2 steps, 10 kept.
     */
    public final int consumeSteps(float distance, float span, int maxSteps) {
        // A non-positive span or maxSteps returns 0 and leaves accumulatedDistance untouched.
        if (!(span <= 0.0f) && maxSteps > 0) {
            // The distance is taken off: on a vertical drag, where y grows downward, a drag up counts up.
            accumulatedDistance -= distance;
            float stepSize = span / maxSteps;
            int steps = 0;
            while (true) {
                float current = accumulatedDistance;
                if (!(current >= stepSize)) {
                    break;
                }
                steps++;
                accumulatedDistance = current - stepSize;
            }
            while (true) {
                float current = accumulatedDistance;
                if (!(current <= -stepSize)) {
                    break;
                }
                steps--;
                accumulatedDistance = current + stepSize;
            }
            return steps;
        }
        return 0;
    }
}
