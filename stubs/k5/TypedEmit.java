// FlowCollector's emit with the continuation under its lost name O4.d_2 (see i_2).
package k5;

public interface TypedEmit {
    Object emit(Object value, O4.d_2 continuation);
}
