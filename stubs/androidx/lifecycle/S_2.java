// Stands in for ViewModel with its internal clear() (`b`), which SharedState's copy of ViewModelStore.put calls
// on the view model it replaces, and onCleared under its lost name `d`.
package androidx.lifecycle;

public abstract class S_2 extends ViewModel {
    public void b() {
        clear$lifecycle_viewmodel_release();
    }

    protected void d() {
    }

    @Override
    protected void onCleared() {
        d();
    }
}
