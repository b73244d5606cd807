// Stand-in for androidx.fragment.app.FragmentActivity, written for this app; not the library's
// code.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

/** An Activity whose fragment manager follows its lifecycle. */
public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are neither saved nor restored when the activity is recreated, while AndroidX
        // brings them back from savedInstanceState.
        super.onCreate(savedInstanceState);
        fragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(FragmentManager.VIEW_CREATED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(FragmentManager.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(FragmentManager.INITIALIZING);
    }
}
