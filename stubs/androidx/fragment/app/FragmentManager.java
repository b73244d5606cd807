// Stand-in for androidx.fragment.app.FragmentManager, written for this app; not the library's
// code.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

/**
 * Holds the fragments of one host (an activity, or a parent fragment for a child manager) and moves
 * them to the host's state: CREATED, VIEW_CREATED (view made by onCreateView and put into its
 * container) and RESUMED (onResume called); on the way down onPause is called and the view removed. Committed transactions run
 * later on the main thread, or at the latest when the host changes state.
 */
public class FragmentManager {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int RESUMED = 3;

    private final FragmentActivity host;
    private final Fragment parent;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable executor = this::executePendingTransactions;
    private int state = INITIALIZING;
    private boolean executing;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Runs every committed transaction now; false when there was none. */
    public boolean executePendingTransactions() {
        // A call made while transactions are already running returns false here, while AndroidX
        // throws IllegalStateException for such a call.
        if (executing || pending.isEmpty()) {
            return false;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run();
            }
        } finally {
            executing = false;
        }
        return true;
    }

    void enqueue(Runnable transaction) {
        pending.add(transaction);
        handler.removeCallbacks(executor);
        handler.post(executor);
    }

    void add(Fragment fragment, int containerId, String tag, int enterAnim) {
        if (fragments.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.detached = false;
        fragment.nextAnim = enterAnim;
        fragments.add(fragment);
        moveToState(fragment);
    }

    void replace(Fragment fragment, int containerId, int enterAnim) {
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old != fragment && old.containerId == containerId) {
                remove(old);
            }
        }
        add(fragment, containerId, null, enterAnim);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            moveToState(fragment);
        }
    }

    void attach(Fragment fragment) {
        if (fragment.detached) {
            fragment.detached = false;
            moveToState(fragment);
        }
    }

    void detach(Fragment fragment) {
        if (!fragment.detached) {
            fragment.detached = true;
            moveToState(fragment);
        }
    }

    /** Called by the host when it changes state. */
    void dispatch(int newState) {
        state = newState;
        executePendingTransactions();
        for (Fragment fragment : new ArrayList<>(fragments)) {
            moveToState(fragment);
        }
    }

    private int targetState(Fragment fragment) {
        if (!fragments.contains(fragment)) {
            return INITIALIZING;
        }
        return fragment.detached ? Math.min(state, CREATED) : state;
    }

    /**
     * The fragment moves one state at a time without the onAttach, onCreate, onStart, onStop,
     * onDestroyView, onDestroy or onDetach calls that AndroidX makes at these steps.
     */
    private void moveToState(Fragment fragment) {
        int target;
        while (fragment.state < (target = targetState(fragment))) {
            if (fragment.state == INITIALIZING) {
                fragment.host = host;
                fragment.childManager = new FragmentManager(host, fragment);
                fragment.state = CREATED;
                fragment.childManager.dispatch(CREATED);
            } else if (fragment.state == CREATED) {
                createView(fragment);
                fragment.state = VIEW_CREATED;
                fragment.childManager.dispatch(VIEW_CREATED);
            } else {
                fragment.onResume();
                fragment.state = RESUMED;
                fragment.childManager.dispatch(RESUMED);
            }
        }
        while (fragment.state > target) {
            if (fragment.state == RESUMED) {
                fragment.childManager.dispatch(VIEW_CREATED);
                fragment.onPause();
                fragment.state = VIEW_CREATED;
            } else if (fragment.state == VIEW_CREATED) {
                fragment.childManager.dispatch(CREATED);
                destroyView(fragment);
                fragment.state = CREATED;
            } else {
                fragment.childManager.dispatch(INITIALIZING);
                fragment.childManager = null;
                fragment.host = null;
                fragment.state = INITIALIZING;
            }
            target = targetState(fragment);
        }
    }

    private void createView(Fragment fragment) {
        ViewGroup container = fragment.containerId != 0 ? findContainer(fragment.containerId) : null;
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        fragment.view = view;
        fragment.container = container;
        if (view != null) {
            if (container != null) {
                container.addView(view);
                if (fragment.nextAnim != 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(host, fragment.nextAnim));
                }
            }
            fragment.onViewCreated(view, null);
        }
        fragment.nextAnim = 0;
    }

    private void destroyView(Fragment fragment) {
        if (fragment.view != null && fragment.container != null) {
            fragment.container.removeView(fragment.view);
        }
        fragment.view = null;
        fragment.container = null;
    }

    private ViewGroup findContainer(int id) {
        View container = parent == null ? host.findViewById(id)
                : parent.view != null ? parent.view.findViewById(id) : null;
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        }
        return (ViewGroup) container;
    }
}
