// kotlinx.coroutines.flow's FlowCollector under its lost name, as the Java collectors (actions.ListUpdateCollector)
// implement it: `emit` taking the continuation as O4.d_2 (declared in TypedEmit, so that the forwarding call is not
// ambiguous for javac).
package k5;

public interface i_2 extends kotlinx.coroutines.flow.FlowCollector<Object>, TypedEmit {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return ((TypedEmit) this).emit(value, (O4.d_2) O4.d_2.of((kotlin.coroutines.Continuation) continuation));
    }
}
