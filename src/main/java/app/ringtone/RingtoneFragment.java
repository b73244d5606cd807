/*
 * Builds the ringtone screen: three setting rows wired to shared listener instances, a contacts
 * row whose listener is bound to this fragment, and a two-tab pager. The tabs show
 * MyRingtoneFragment and LocalRingtoneFragment. Pausing stops both preview players. Resuming
 * checks the third navigation item and calls AppState.checkWriteSettings.
 */
package app.ringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.audio.ui.EmptyPageChangeListener;
import app.audio.ui.AppState;
import app.audio.ui.TabPagerAdapter;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.google.android.material.tabs.TabLayout;

public class RingtoneFragment extends Fragment {

    /**
     * Static preview player shared with other code; nothing here assigns it, but onPause stops it.
     */
    public static MediaPlayer mediaPlayer;
    public static TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ring_tone, container,false);

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        RelativeLayout ringtone = view.findViewById(R.id.ring_tone_layout);
        RelativeLayout notification = view.findViewById(R.id.notification_layout);
        RelativeLayout alarm = view.findViewById(R.id.alarm_layout);
        RelativeLayout contacts = view.findViewById(R.id.contacts_layout);

        ringtone.setOnClickListener(RingtoneRowClickListener.instance);

        notification.setOnClickListener(NotificationRowClickListener.instance);

        alarm.setOnClickListener(AlarmRowClickListener.instance);

        contacts.setOnClickListener(new ContactsPermissionClickListener(this));

        // Uses the child fragment manager because the tab fragments are nested inside this
        // fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        this.pagerAdapter = adapter;
        MyRingtoneFragment instance = new MyRingtoneFragment();
        // fragments and titles are filled in step, so index 0 of each forms the first tab and
        // index 1 the second.
        adapter.fragments.add(instance);
        adapter.titles.add("My RingTone");
        TabPagerAdapter adapter2 = this.pagerAdapter;
        LocalRingtoneFragment instance2 = new LocalRingtoneFragment();
        adapter2.fragments.add(instance2);
        adapter2.titles.add("Default Ringtone");
        viewPager.setPageTransformer(true, new EmptyPageChangeListener());
        viewPager.setAdapter(this.pagerAdapter);
        // The adapter is notified after both pages are added, so the pager sees two pages.
        this.pagerAdapter.notifyDataSetChanged();
        // Called after setAdapter; the TabLayout then creates one tab for each adapter page.
        tabLayout.setupWithViewPager(this.viewPager);

        return view;
    }

    @Override
    public void onPause() {
        mCalled = true;
        // Stops the player only if it exists and is playing, so pausing with no preview running
        // does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();

        if (AppState.ringtone != null && AppState.ringtone.isPlaying())
            AppState.ringtone.stop();
    }

    @Override
    public void onResume() {
        mCalled = true;
        // Index 2 is the item's position in the navigation menu, so reordering the menu changes
        // which item is checked.
        MainActivity.navigationView.getMenu().getItem(2).setChecked(true);
        AppState.checkWriteSettings(MainActivity.currentActivity);
    }

}
