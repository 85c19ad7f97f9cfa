// Stands in for the Compose runtime's static functions under their lost holder's name (R8 merged
// several runtime facades into L.r_2), with the argument orders of the compiled-form call sites:
// each forwards to the library's compiled form.
package L;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings("unchecked")
public final class r_2 {
    private r_2() {
    }

    private static Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block(Object block) {
        return (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block;
    }

    /** collectAsState(flow) */
    public static <T> State<T> y(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 8, 0);
    }

    /** mutableStateOf(value) */
    public static <T> MutableState<T> Q(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** LaunchedEffect(key) { block } */
    public static void e(Composer composer, Object block, Object key) {
        EffectsKt.LaunchedEffect(key, block(block), composer, 0);
    }

    /** LaunchedEffect(key1, key2) { block } */
    public static void f(Object key1, Object key2, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block(block), composer, 0);
    }

    /** LaunchedEffect(key1, key2, key3) { block } */
    public static void g(Object key1, Object key2, Object key3, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block(block), composer, 0);
    }

    /** DisposableEffect(key) { effect } */
    public static void c(Object key, Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** SideEffect { effect } */
    public static void i(Function0<Unit> effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** rememberCoroutineScope's scope (in a z_2 that cancels it). */
    public static CoroutineScope C(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** currentCompositeKeyHash */
    public static int H(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    public static void J() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set(value, block) of a node being composed */
    public static <T, V> void X(Composer composer, Function2<? super T, ? super V, Unit> block, V value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<T, V, Unit>) block);
        }
    }
}
