package app.ui.category;

/**
 * Declares no members and holds no state, so one shared INSTANCE serves every use.
 */
public final class NoOpListener implements b.v.a.b_2.d_2 {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
