// Stands in for what RecyclerView keeps package-private or private and its ChildHelper reaches: the view holder
// lookup, the attach and detach accessors (R8's `a`, `b`), the exception label, the pending accessibility
// changes and the holder's flags and accessibility state, as ElementWrapper's copy of ChildHelper calls them.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class ChildHelperAccess {
    private ChildHelperAccess() {
    }

    public static RecyclerView.ViewHolder getChildViewHolderInt(View child) {
        return RecyclerView.getChildViewHolderInt(child);
    }

    /** ViewGroup's protected attachViewToParent, which RecyclerView's own accessor reaches. */
    public static void a(RecyclerView recyclerView, View child, int index, ViewGroup.LayoutParams layoutParams) {
        invoke(recyclerView, "attachViewToParent", new Class<?>[] {View.class, int.class, ViewGroup.LayoutParams.class}, child, index, layoutParams);
    }

    /** ViewGroup's protected detachViewFromParent. */
    public static void b(RecyclerView recyclerView, int index) {
        invoke(recyclerView, "detachViewFromParent", new Class<?>[] {int.class}, index);
    }

    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }

    public static List<RecyclerView.ViewHolder> pendingImportanceChanges(RecyclerView recyclerView) {
        return recyclerView.mPendingAccessibilityImportanceChange;
    }

    public static boolean isTmpDetached(RecyclerView.ViewHolder holder) {
        return holder.isTmpDetached();
    }

    public static boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return holder.shouldIgnore();
    }

    public static void addFlags(RecyclerView.ViewHolder holder, int flags) {
        holder.addFlags(flags);
    }

    public static int getFlags(RecyclerView.ViewHolder holder) {
        return holder.mFlags;
    }

    public static void setFlags(RecyclerView.ViewHolder holder, int flags) {
        holder.mFlags = flags;
    }

    public static int getPendingAccessibilityState(RecyclerView.ViewHolder holder) {
        return holder.mPendingAccessibilityState;
    }

    public static void setPendingAccessibilityState(RecyclerView.ViewHolder holder, int state) {
        holder.mPendingAccessibilityState = state;
    }

    /** The holder's private importance before it was hidden. */
    public static int getImportanceBeforeHidden(RecyclerView.ViewHolder holder) {
        try {
            return importanceField().getInt(holder);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setImportanceBeforeHidden(RecyclerView.ViewHolder holder, int importance) {
        try {
            importanceField().setInt(holder, importance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field importanceField() {
        try {
            Field field = RecyclerView.ViewHolder.class.getDeclaredField("mWasImportantForAccessibilityBeforeHidden");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void invoke(RecyclerView recyclerView, String name, Class<?>[] types, Object... args) {
        try {
            Method method = ViewGroup.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(recyclerView, args);
        } catch (ReflectiveOperationException e) {
            // An exception thrown by attachViewToParent or detachViewFromParent arrives as an
            // InvocationTargetException, which is a ReflectiveOperationException. It therefore
            // leaves here wrapped in an IllegalStateException, unlike RecyclerView's own
            // accessors, which let it through unchanged.
            throw new IllegalStateException(e);
        }
    }
}
