// Stand-in for androidx.fragment.app.BackStackRecord (the transaction that
// FragmentManager.beginTransaction() returns) under its obfuscated name b.n.c.a_2, written for this
// app; not the library's code.
package b.n.c;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** A transaction on the given manager; the short names are replace, setCustomAnimations, commit. */
public class a_2 extends FragmentTransaction {
    public a_2(r manager) {
        super(manager);
    }

    /** replace(containerViewId, fragment). */
    public a_2 f(int containerViewId, Fragment fragment) {
        replace(containerViewId, fragment);
        return this;
    }

    /** setCustomAnimations(enter, exit). */
    public a_2 g(int enter, int exit) {
        setCustomAnimations(enter, exit);
        return this;
    }

    /** commit(). */
    public int c() {
        return commit();
    }
}
