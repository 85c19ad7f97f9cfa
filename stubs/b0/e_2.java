// Stands in for Compose's internal FocusOwnerImpl: its focus transaction manager `c` (R8 merged that class into F.D_2),
// and moveFocus (`b`, a FocusDirection's value; DispatchLambda2 kind 17): the stand-in owns no focus, so none moves.
package b0;

public class e_2 {
    public final F.D_2 c = new F.D_2(8, (byte) 0);

    public boolean b(int direction) {
        return false;
    }
}
