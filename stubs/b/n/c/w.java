// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its obfuscated name b.n.c.w,
// written for this app; not the library's code.
package b.n.c;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Pager adapter whose pages are fragments from g(position), added to the given manager inside the
 * ViewPager. A page leaving the pager is detached; when it comes back, the fragment already in the
 * manager under the tag "android:switcher:<pager id>:<position>" is attached again instead of
 * calling g() (so a new adapter over the same pager reuses the fragments).
 */
public abstract class w extends b.d0.a.a {
    private final r manager;
    private a_2 transaction;

    public w(r manager) {
        this.manager = manager;
    }

    /** getItem(position). */
    public abstract Fragment g(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = new a_2(manager);
        }
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = g(position);
            transaction.add(container.getId(), fragment, name);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = new a_2(manager);
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            a_2 done = transaction;
            transaction = null;
            done.commitNow();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
