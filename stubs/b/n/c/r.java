// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name b.n.c.r, written
// for this app; not the library's code.
package b.n.c;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The fragment manager of an activity (parent null) or of a parent fragment. */
public class r extends FragmentManager {
    public r(FragmentActivity host, Fragment parent) {
        super(host, parent);
    }
}
