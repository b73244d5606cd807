// Stand-in for androidx.fragment.app.FragmentTransaction, written for this app; not the library's
// code.
package androidx.fragment.app;

import java.util.ArrayList;

/** Records fragment operations and hands them to the FragmentManager as one step. */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();
    private int enterAnim;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        int anim = enterAnim;
        ops.add(() -> manager.add(fragment, containerViewId, tag, anim));
        return this;
    }

    /** Removes every fragment in the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        int anim = enterAnim;
        ops.add(() -> manager.replace(fragment, containerViewId, anim));
        return this;
    }

    /** Brings a detached fragment's view back. */
    public FragmentTransaction attach(Fragment fragment) {
        ops.add(() -> manager.attach(fragment));
        return this;
    }

    /** Pauses the fragment and drops its view, keeping the fragment in the manager. */
    public FragmentTransaction detach(Fragment fragment) {
        ops.add(() -> manager.detach(fragment));
        return this;
    }

    /**
     * The enter animation is played on the views of fragments added after this call; the exit
     * animation is not played (views leave at once).
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        enterAnim = enter;
        return this;
    }

    /** Runs the operations later on the main thread; -1 as nothing goes to a back stack. */
    public int commit() {
        markCommitted();
        manager.enqueue(this::run);
        return -1;
    }

    public void commitNow() {
        markCommitted();
        run();
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    private void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
