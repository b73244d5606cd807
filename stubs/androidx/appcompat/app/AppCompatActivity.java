// Stand-in for androidx.appcompat.app.AppCompatActivity, written for this app; not the library's
// code.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * Activity with a support action bar taken from a Toolbar, whose up button calls
 * onSupportNavigateUp(). The activity needs a theme without a window action bar.
 */
public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    /** Its navigation (up) button calls onSupportNavigateUp(). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
        if (toolbar != null) {
            // Any tap calls onSupportNavigateUp() directly; the library routes it through the home
            // menu item, only when home-as-up is enabled.
            toolbar.setNavigationOnClickListener(v -> onSupportNavigateUp());
        }
    }

    /** Null before setSupportActionBar() unless the theme gives the window an action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new ActionBar(bar);
        }
        return supportActionBar;
    }

    /** Goes to the parent activity declared in the manifest; false when there is none. */
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }
}
