// A lost library name: kotlinx.coroutines' Dispatchers; `b` is its IO dispatcher, as the agent's movies and series fetches run on it.
package h5;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class H {
    private H() {}

    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
