// Stands in for MutableLiveData with LiveData's private posting members (lock `a`, pending value `d`, NOT_SET `h`,
// the post runnable `g`), as MultiTypeHolder's copy of WorkManager's OperationImpl.markState reads them.
package androidx.lifecycle;

public class z_2 extends MutableLiveData<Object> {
    public static final Object h = new Object();
    public final Object a = new Object();
    public volatile Object d = h;
    public final Runnable g = () -> {
        Object value;
        synchronized (a) {
            value = d;
            d = h;
        }
        setValue(value);
    };
}
