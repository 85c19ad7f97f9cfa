// Room's EntityInsertionAdapter and EntityDeletionOrUpdateAdapter under one lost name (R8 merged the two): `n` inserts,
// `l` updates (handle), as the radio favourite's upsert (DatabaseTask) calls them on the insertion adapter (ContextAdapter)
// and the update adapter (ContextLinker), which implement it.
package U2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public interface i_2 {
    @SuppressWarnings("unchecked")
    default void n(Object entity) {
        ((EntityInsertionAdapter<Object>) this).insert(entity);
    }

    @SuppressWarnings("unchecked")
    default int l(Object entity) {
        return ((EntityDeletionOrUpdateAdapter<Object>) this).handle(entity);
    }
}
