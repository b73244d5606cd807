// Stand-in for androidx.fragment.app.Fragment, written for this app; not the library's code.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen with its own view, moved through its lifecycle by the FragmentManager that
 * hosts it: onCreateView, onResume and onPause. mCalled is the "super was called" flag; overrides
 * of onResume/onPause that skip super set it themselves.
 */
public class Fragment {
    /**
     * No lifecycle step in this stub reads this flag, while AndroidX throws
     * SuperNotCalledException when an override leaves it false.
     */
    public boolean mCalled;

    // Kept by FragmentManager.
    FragmentActivity host;
    FragmentManager childManager;
    int state;
    int containerId;
    String tag;
    boolean detached;
    int nextAnim;
    View view;
    ViewGroup container;

    /**
     * savedInstanceState is always null here, since this stub saves and restores no state, unlike
     * AndroidX.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called right after the view from onCreateView was put into its container. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public View getView() {
        return view;
    }

    /** getActivity(); null while not attached. */
    public FragmentActivity g() {
        return host;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** getContext(); null while not attached. */
    public Context j() {
        return host;
    }

    public Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    /** Its fragments follow this fragment's lifecycle. */
    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return childManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
