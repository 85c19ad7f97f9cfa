// Stands in for emoji2's flatbuffer MetadataList (its Table fields and __offset), as AgentTaskDao's copy of the MetadataRepo constructor reads it.
package q1;

public class b_2 {
    public int t;
    public Object w;

    public int a(int vtableOffset) {
        return 0;
    }
}
