// Stands in for R8's outlined helpers under this lost name (compiled Layout/Row/Column node code that R8 moved out),
// over the app's own outlines (outline.ComposerSteps): `y` writes a node's composite key hash, `z` runs the
// materializer (a boxed SkippableUpdater in hand) and opens the content group, `B` closes the content's groups and
// node, each flag saying whether that end closes a node; `s` joins a message's three parts.
package kotlin.jvm.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import outline.ComposerSteps;

public final class k_2 {
    private k_2() {
    }

    public static void y(int hash, Composer composer, int applied, Function2 setter) {
        ComposerSteps.INSTANCE.setCompositeKeyHash(hash, composer, applied, setter);
    }

    @SuppressWarnings("unchecked")
    public static void z(int changed, Object materializer, Object updater, Composer composer, int key) {
        ((Function3) materializer).invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }

    public static void B(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        ComposerSteps.INSTANCE.endGroups(composer, first, second, third, fourth);
    }

    public static String s(String first, float value, String last) {
        return first + value + last;
    }
}
