// Stands in for Room's EntityUpsertionAdapter, whose insertion and update adapters are private; DatabaseTask's copy of its upsert reads them as u and v.
package p3;

public final class d_2 {
    public final Object u;
    public final Object v;

    public d_2(Object insertionAdapter, Object updateAdapter) {
        this.u = insertionAdapter;
        this.v = updateAdapter;
    }
}
