// Stands in for emoji2's package-private MetadataRepo.Node, as AgentTaskDao's copy of the MetadataRepo constructor builds it.
package p1;

public class q_2 {
    public q_2(int defaultChildrenSize) {
    }

    public void a(r_2 data, int start, int end) {
    }
}
