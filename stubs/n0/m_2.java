// Stands in for the Compose modifier node (lost name n0.m_2) that PlaylistParseCallback's traversal kinds read: its two flags u and v.
package n0;

public class m_2 {
    public boolean u;
    public boolean v;
}
