package com.valvivo.av_players.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import b.n.c.r;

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
        b.n.c.a_2 transaction;

        // This is a one-shot flag. Resetting it here means the next launch shows sign-in unless a
        // caller sets it again.
        if (useSignUpFragment) {
            useSignUpFragment = false;
            initialFragment = new SignUpFragment();
            r fragmentManager = G();
            transaction = new b.n.c.a_2(fragmentManager);
            transaction.f(frameLayout.getId(), initialFragment);
            transaction.c();
        } else {
            initialFragment = new SignInFragment();
            r fragmentManager = G();
            transaction = new b.n.c.a_2(fragmentManager);
            transaction.f(frameLayout.getId(), initialFragment);
            transaction.c();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == ( KeyEvent.KEYCODE_BACK  )) {
            // Any back press clears the home-start marker on both auth fragments, even when no
            // swap follows.
            SignInFragment.startedFromHome = false;
            SignUpFragment.startedFromHome = false;
            // This is also one-shot. When set, back slides sign-in back into the frame and skips
            // super, so this press does not get the default back handling.
            if (shouldNavigateBack) {
                shouldNavigateBack = false;
                final Fragment myFragment = new SignInFragment();
                r fragmentManager = G();
                b.n.c.a_2 transaction = new b.n.c.a_2(fragmentManager);
                transaction.g( R.anim.slide_from_left, R.anim.slideout_from_right );
                transaction.f(frameLayout.getId(), myFragment);
                transaction.c();
                return false;
            }
        }
        return super.onKeyDown( keyCode, event);
    }
}
