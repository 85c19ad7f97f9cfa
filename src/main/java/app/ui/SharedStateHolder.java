package app.ui;

public abstract class SharedStateHolder {
    /**
     * Created once when the class loads and shared by every reader.
     */
    public static final L.j0_2 sharedState = L.r_2.P(null, L.V_2.x);
}
