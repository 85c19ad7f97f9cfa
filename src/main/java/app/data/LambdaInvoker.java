/*
 * Adapts six PlaylistStoreKt suspend calls to a single invoke(Object) entry point. The constructor
 * stores a receiver, an argument and a variant. invoke treats its own parameter as the
 * continuation, forwards all three to the function the variant picks, and returns whatever that
 * function returns unchanged.
 */
package app.data;

import java.util.ArrayList;

public final class LambdaInvoker implements X4.c_2 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public LambdaInvoker(Object obj, int i, Object obj2) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        // Each branch casts receiver and argument to its function's types, so a mismatched pair
        // throws ClassCastException here; a variant above 4 or below 0 reaches
        // excludePendingFavorites.
        switch (this.variant) {
            case 0:
                return PlaylistStoreKt.replaceFavorites((ElementWrapper) this.receiver, (ArrayList) this.argument, continuation);
            case 1:
                return PlaylistStoreKt.computeCacheBytes((PlaylistSourceDao) this.receiver, (PlaylistSourceEntity) this.argument, continuation);
            case 2:
                return PlaylistStoreKt.replaceSeries((SegmentTaskHolder) this.receiver, (ArrayList) this.argument, continuation);
            case 3:
                return PlaylistStoreKt.replaceChannels((AesCmacKeyBuilder) this.receiver, (ArrayList) this.argument, continuation);
            case 4:
                return PlaylistStoreKt.replaceEpgEntries((SharedState) this.receiver, (ArrayList) this.argument, continuation);
            default:
                return PlaylistStoreKt.excludePendingFavorites((ChannelWriter) this.receiver, (ArrayList) this.argument, continuation);
        }
    }
}
