/*
 * Coroutine body that works on an o1.b_2 receiver. create copies the receiver into a new instance
 * of arity 2, invoke casts its two arguments and starts that instance, and invokeSuspend calls b()
 * on the receiver and then clear() on its a field, in that order.
 */
package app.data;

/** Suspend lambda that clears every entry of the edited preferences. */
public final class ClearCacheSuspendLambda extends Q4.i_2 implements X4.e_2 {
    public Object receiver;

    @Override
    public final O4.d_2 create(final Object receiver, final O4.d_2 continuation) {
        final ClearCacheSuspendLambda lambda = new ClearCacheSuspendLambda(2, continuation);
        lambda.receiver = receiver;
        return lambda;
    }

    @Override
    public final Object invoke(final Object p, final Object p2) {
        // Each invoke runs on the fresh instance that create returns, so two calls never share one
        // receiver field.
        return ((ClearCacheSuspendLambda) this.create((o1.b_2) p, (O4.d_2) p2)).invokeSuspend(K4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object _result) {
        final P4.a_2 coroutine_SUSPENDED = P4.a_2.COROUTINE_SUSPENDED;
        // f0 is given the incoming result before the receiver is touched.
        android.support.v4.media.session.b_2.f0(_result);
        final o1.b_2 p = (o1.b_2) this.receiver;
        p.b();
        p.a.clear();
        return K4.l_2.a;
    }


    public ClearCacheSuspendLambda(final int arity, final O4.d_2 $completion) {
        super(arity, $completion);
    }
}
