/*
 * Hosts the sign-in or sign-up fragment in a single frame. The static useSignUpFragment flag, set
 * before launch, picks sign-up for one start only. The back key clears startedFromHome on both
 * fragments, and when shouldNavigateBack is set it swaps the frame back to sign-in with a slide
 * animation.
 */
package com.valvivo.av_players.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.auth.SignInFragment;
import app.ui.auth.SignUpFragment;
import app.audio.ui.ThemeHelper;

import com.valvivo.av_players.R;

public class RegisterActivity extends AppCompatActivity {
    public static Boolean useSignUpFragment = false;
    public static boolean shouldNavigateBack = false;
    public FrameLayout frameLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_register);
        frameLayout = findViewById(R.id.register_frame_layout);

        Fragment initialFragment;
        FragmentTransaction transaction;

        if (useSignUpFragment) {
            // Reset before use, so a recreated or later-launched screen falls back to sign-in.
            useSignUpFragment = false;
            initialFragment = new SignUpFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the frame, including one restored after
            // recreation.
            transaction.replace(frameLayout.getId(), initialFragment);
            transaction.commit();
        } else {
            initialFragment = new SignInFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(frameLayout.getId(), initialFragment);
            transaction.commit();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == ( KeyEvent.KEYCODE_BACK  )) {
            SignInFragment.startedFromHome = false;
            SignUpFragment.startedFromHome = false;
            if (shouldNavigateBack) {
                // Cleared at once so only one back press returns to sign-in; the next one reaches
                // the default handling.
                shouldNavigateBack = false;
                final Fragment myFragment = new SignInFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations( R.anim.slide_from_left, R.anim.slideout_from_right );
                transaction.replace(frameLayout.getId(), myFragment);
                transaction.commit();
                // Returning without calling super.onKeyDown keeps the default back handling from
                // running for this press.
                return false;
            }
        }
        return super.onKeyDown( keyCode, event);
    }
}
