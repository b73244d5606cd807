package app.audio.ui;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TabPagerAdapter extends b.n.c.w {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(b.n.c.r manager) {
        super(manager);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment g(int position) {
        return fragments.get(position);
    }
}
