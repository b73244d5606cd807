// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name b.b.c.j, written
// for this app; not the library's code. androidx.appcompat.app.AppCompatActivity is a subclass.
package b.b.c;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * Activity with a support action bar taken from a Toolbar: R(toolbar) is setSupportActionBar,
 * N() getSupportActionBar and Q() onSupportNavigateUp, which the Toolbar's up button calls. The
 * activity needs a theme without a window action bar.
 */
public class j extends FragmentActivity {
    private a supportActionBar;

    /** setSupportActionBar(toolbar): its navigation (up) button calls Q(). */
    public void R(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> Q());
        }
    }

    /** getSupportActionBar(); null before R() unless the theme gives the window an action bar. */
    public a N() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new a(bar);
        }
        return supportActionBar;
    }

    /** onSupportNavigateUp() under its short name; the up button calls this one. */
    public boolean Q() {
        return onSupportNavigateUp();
    }

    /** Goes to the parent activity declared in the manifest; false when there is none. */
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }
}
