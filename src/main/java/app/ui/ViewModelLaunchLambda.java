package app.ui;

/** The confirm action that InvokeWhenEmptyLambda and InvokeWhenNoItemsLambda run (written from them). */
public interface ViewModelLaunchLambda extends X4.a_2 {
}
