package app.ui;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The library composables that the compiled-form bodies (plain functions that take the composer,
 * such as HomeScreen) call with an explicit composer. Kotlin source can't make those calls, so they
 * go through here, to the composables' compiled forms; default arguments are passed as the compiled
 * forms expect them.
 */
public final class ComposerCalls {
    private ComposerCalls() {
    }

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 8, 0);
    }

    /**
     * A Kotlin suspend lambda (suspend CoroutineScope.() -> Unit, or a class implementing it) is a
     * Function2 of the scope and the continuation once compiled, which is what LaunchedEffect takes.
     */
    @SuppressWarnings("unchecked")
    private static Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> effect(Object block) {
        return (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block;
    }

    public static void launchedEffect(Object key, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key, effect(block), composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, effect(block), composer, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Object key3, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, effect(block), composer, 0);
    }

    public static void disposableEffect(Object key, Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void sideEffect(Function0<Unit> effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    public static CoroutineScope createCompositionCoroutineScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** rememberSaveable(inputs) { init() } with the default saver and key. */
    public static <T> T rememberSaveable(Object[] inputs, Function0<? extends T> init, Composer composer) {
        return RememberSaveableKt.rememberSaveable(inputs, null, null, init, composer, 0, 6);
    }

    /** rememberSaveable(inputs, stateSaver) { init() } for a MutableState, with the default key. */
    public static <T> MutableState<T> rememberSaveableState(Object[] inputs, Saver<T, ?> stateSaver, Function0<? extends MutableState<T>> init, Composer composer) {
        return RememberSaveableKt.rememberSaveable(inputs, stateSaver, null, init, composer, 0, 4);
    }

    public static ViewModelStoreOwner viewModelStoreOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
    }

    public static <VM extends ViewModel> VM viewModel(KClass<VM> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    public static void backHandler(boolean enabled, Function0<Unit> onBack, Composer composer) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, 0, 0);
    }

    public static String stringResource(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 64);
    }

    public static int currentCompositeKeyHash(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
    }

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** The remembered holder of rememberCoroutineScope: it cancels the scope when it leaves the composition. */
    public static Object coroutineScopeHolder(CoroutineScope scope) {
        return new CompositionScopedCoroutineScopeCanceller(scope);
    }

    public static CoroutineScope coroutineScopeOf(Object holder) {
        return ((CompositionScopedCoroutineScopeCanceller) holder).getCoroutineScope();
    }

    public static BoxScope boxScope() {
        return BoxScopeInstance.INSTANCE;
    }

    /** ColumnScope.weight, outside the column's content lambda. */
    public static Modifier columnWeight(Modifier modifier, float weight, boolean fill) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    /** RowScope.weight as the inlined Row body builds it. */
    public static Modifier layoutWeight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }

    public static void box(Modifier modifier, Composer composer) {
        BoxKt.Box(modifier, composer, 0);
    }
}
