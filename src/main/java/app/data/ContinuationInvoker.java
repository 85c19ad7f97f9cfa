/*
 * Adapts ChannelQueries.loadState to a one-argument function: invoke takes a Continuation and runs
 * loadState for the stored ProgressRepository.
 */
package app.data;

import kotlin.coroutines.Continuation;
import functions.Function1;

public final class ContinuationInvoker implements Function1 {
    public final ProgressRepository repository;

    public ContinuationInvoker(ProgressRepository progressRepository) {
        this.repository = progressRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ProgressRepository progressRepository = this.repository;
        // getClass() throws NullPointerException when repository is null, before loadState is
        // reached.
        progressRepository.getClass();
        return ChannelQueries.loadState(progressRepository, continuation);
    }
}
