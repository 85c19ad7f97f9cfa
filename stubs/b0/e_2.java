// Stands in for Compose's internal FocusOwnerImpl: its focus transaction manager `c` (R8 merged that class into F.D_2).
package b0;

public class e_2 {
    public final F.D_2 c = new F.D_2(8, (byte) 0);
}
