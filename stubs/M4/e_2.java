// Stands in for emoji2's flatbuffer MetadataItem (its Table fields and __offset), as AgentTaskDao's copy of the MetadataRepo constructor reads it.
package M4;

public class e_2 {
    public int t;
    public Object w;

    public int a(int vtableOffset) {
        return 0;
    }
}
