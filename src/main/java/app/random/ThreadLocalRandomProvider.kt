package app.random

import app.rand.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Hands out the calling thread's [ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : RandomProvider() {
    /**
     * Looked up on every access, because each thread must get its own generator.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
