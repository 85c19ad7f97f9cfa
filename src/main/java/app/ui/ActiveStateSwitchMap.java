/*
 * Builds the table that a switch over ActiveState reads, sized to the number of ActiveState
 * constants, turning positions 0, 1 and 2 into case numbers 1, 2 and 3.
 */
package app.ui;

// Maps ActiveState ordinals to switch case numbers.
public abstract class ActiveStateSwitchMap {
    public static final int[] $SwitchMap$app$ui$ActiveState;

    static {
        int[] mapping = new int[ActiveState.values().length];
        // A NoSuchFieldError is swallowed so class loading still finishes, and that slot stays at
        // 0.
        try {
            ActiveState state = ActiveState.ACTIVE;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActiveState state = ActiveState.ACTIVE;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActiveState state = ActiveState.ACTIVE;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$ActiveState = mapping;
    }
}
