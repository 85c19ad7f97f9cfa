// androidx.arch's ArchTaskExecutor.getInstance under its lost name (`s`).
package m;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class a_2 {
    public static ArchTaskExecutor s() {
        return ArchTaskExecutor.getInstance();
    }
}
