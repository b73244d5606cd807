// Stand-in for androidx.viewpager.widget.PagerAdapter (obfuscated name b.d0.a.a), written for this
// app; not the library's code.
package b.d0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a ViewPager: c() is getCount and d(position) getPageTitle. e() (also
 * reachable as refresh()) is notifyDataSetChanged: the pager and a TabLayout set up with it read
 * the pages again.
 */
public abstract class a {
    private final DataSetObservable observable = new DataSetObservable();

    /** getCount(). */
    public abstract int c();

    /** getPageTitle(position). */
    public CharSequence d(int position) {
        return null;
    }

    /** notifyDataSetChanged(). */
    public void e() {
        observable.notifyChanged();
    }

    /** Same as e(). */
    public void refresh() {
        e();
    }

    public void startUpdate(ViewGroup container) {
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
