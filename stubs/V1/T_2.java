// A lost Media3 source class whose member `b` DispatchAdapter's consumer calls `a` on; nothing says more.
package V1;

public class T_2<T> {
    public B b;

    public interface B {
        void a();
    }
}
