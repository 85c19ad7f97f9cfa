// Points the lost name h5.y_2 at kotlinx.coroutines.CoroutineScope (the type a Java coroutine body's invoke casts its
// receiver to; a launch hands the body its scope through create, as O4.d_2's bodies take it).
package h5;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
