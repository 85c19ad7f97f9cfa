// Stands in for emoji2's TypefaceEmojiRasterizer, whose constructor is package-private, as AgentTaskDao's copy of the MetadataRepo constructor builds it.
package p1;

public class r_2 {
    public r_2(Object metadataRepo, int index) {
    }

    public int b() {
        return 0;
    }

    public M4.e_2 c() {
        return new M4.e_2();
    }
}
