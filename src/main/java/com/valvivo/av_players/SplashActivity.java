/*
 * Plays a timed intro and then opens the main screen. One second after creation the logo grows,
 * then shrinks back while sliding left, and then nine letter views fade in while sliding right by
 * different distances. Each stage starts from the previous stage's end listener rather than from a
 * fixed delay, so changing animDuration shifts the whole sequence. One second after the letters
 * appear, MainActivity is started and this activity finishes.
 */
package com.valvivo.av_players;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.ui.ThemeHelper;

public class SplashActivity extends AppCompatActivity {

    public ImageView logoImage;
    public TextView letter1, letter2, letter3, letter4, letter5, letter6, letter7, letter8, letter9;

    public ScaleAnimation scaleUpAnim, scaleDownAnim;
    public TranslateAnimation slideAnim;

    public AnimationSet logoSet, letter1Set, letter2Set, letter3Set,
            letter4Set, letter5Set, letter6Set, letter7Set, letter8Set, letter9Set;

    /**
     * Milliseconds used by every animation built in onCreate. The run from creation to opening
     * MainActivity is about 1000 + 800 + 800 + 1000 = 3600 ms, because the 800 ms letter
     * animations fit inside the final 1000 ms wait.
     */
    public int animDuration = 800;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the layout inflates with the chosen theme.
        ThemeHelper.applyTheme(this);

        setContentView(R.layout.activity_splash);


        logoImage = findViewById(R.id.image_logo);
        letter1 = findViewById(R.id.tv1);
        letter2 = findViewById(R.id.tv2);
        letter3 = findViewById(R.id.tv3);
        letter4 = findViewById(R.id.tv4);
        letter5 = findViewById(R.id.tv5);
        letter6 = findViewById(R.id.tv6);
        letter7 = findViewById(R.id.tv7);
        letter8 = findViewById(R.id.tv8);
        letter9 = findViewById(R.id.tv10);

        // Grows from 1x to 1.5x about the view's own centre (pivot 0.5, 0.5 relative to itself).
        // Fill-after holds 1.5x, which is the scale logoSet's shrink starts from, so the logo does
        // not snap back in between.
        scaleUpAnim = new ScaleAnimation(
                1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnim.setDuration(animDuration);
        scaleUpAnim.setFillAfter(true);

        scaleDownAnim = new ScaleAnimation(
                1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnim.setDuration(animDuration);
        scaleDownAnim.setFillAfter(true);

        // Moves the logo 300 pixels left. It has no fill-after of its own; the enclosing set's
        // fill-after keeps the end position.
        slideAnim = new TranslateAnimation(0, -300, 0, 0);
        slideAnim.setDuration(animDuration);

        // Both members start together with the same duration, so the logo shrinks back to 1x while
        // it slides left, and fill-after holds that final state.
        logoSet = new AnimationSet(true);
        logoSet.addAnimation(scaleDownAnim);
        logoSet.addAnimation(slideAnim);
        logoSet.setFillAfter(true);

        // One fade instance is added to all nine letter sets, so every letter goes from
        // transparent to opaque over the same 800 ms.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(animDuration);

        // Slide distances rise from 120 to 650 pixels, so each letter ends at a different offset
        // from its layout position.
        TranslateAnimation slideL1 = new TranslateAnimation(0, 120, 0, 0);
        TranslateAnimation slideL2 = new TranslateAnimation(0, 190, 0, 0);
        TranslateAnimation slideL3 = new TranslateAnimation(0, 300, 0, 0);
        TranslateAnimation slideL4 = new TranslateAnimation(0, 375, 0, 0);
        TranslateAnimation slideL5 = new TranslateAnimation(0, 405, 0, 0);
        TranslateAnimation slideL6 = new TranslateAnimation(0, 470, 0, 0);
        TranslateAnimation slideL7 = new TranslateAnimation(0, 530, 0, 0);
        TranslateAnimation slideL8 = new TranslateAnimation(0, 600, 0, 0);
        TranslateAnimation slideL9 = new TranslateAnimation(0, 650, 0, 0);

        slideL1.setDuration(animDuration);
        slideL2.setDuration(animDuration);
        slideL3.setDuration(animDuration);
        slideL4.setDuration(animDuration);
        slideL5.setDuration(animDuration);
        slideL6.setDuration(animDuration);
        slideL7.setDuration(animDuration);
        slideL8.setDuration(animDuration);
        slideL9.setDuration(animDuration);

        letter1Set = new AnimationSet(true);
        letter1Set.addAnimation(fadeIn);
        letter1Set.addAnimation(slideL1);
        letter1Set.setFillAfter(true);

        letter2Set = new AnimationSet(true);
        letter2Set.addAnimation(fadeIn);
        letter2Set.addAnimation(slideL2);
        letter2Set.setFillAfter(true);

        letter3Set = new AnimationSet(true);
        letter3Set.addAnimation(fadeIn);
        letter3Set.addAnimation(slideL3);
        letter3Set.setFillAfter(true);

        letter4Set = new AnimationSet(true);
        letter4Set.addAnimation(fadeIn);
        letter4Set.addAnimation(slideL4);
        letter4Set.setFillAfter(true);

        letter5Set = new AnimationSet(true);
        letter5Set.addAnimation(fadeIn);
        letter5Set.addAnimation(slideL5);
        letter5Set.setFillAfter(true);

        letter6Set = new AnimationSet(true);
        letter6Set.addAnimation(fadeIn);
        letter6Set.addAnimation(slideL6);
        letter6Set.setFillAfter(true);

        letter7Set = new AnimationSet(true);
        letter7Set.addAnimation(fadeIn);
        letter7Set.addAnimation(slideL7);
        letter7Set.setFillAfter(true);

        letter8Set = new AnimationSet(true);
        letter8Set.addAnimation(fadeIn);
        letter8Set.addAnimation(slideL8);
        letter8Set.setFillAfter(true);

        letter9Set = new AnimationSet(true);
        letter9Set.addAnimation(fadeIn);
        letter9Set.addAnimation(slideL9);
        letter9Set.setFillAfter(true);

        // The no-argument Handler uses the main thread's looper. onCreate finishes on that thread
        // first, so the listeners attached below are in place before the scale-up fires at 1000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logoImage.startAnimation(scaleUpAnim);
            }
        }, 1000);

        scaleUpAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                logoImage.startAnimation(logoSet);
            }
        });

        logoSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {

                // setAnimation only attaches each set; it plays when the view is next drawn, which
                // making the letters visible below brings about.
                letter1.setAnimation(letter1Set);
                letter2.setAnimation(letter2Set);
                letter3.setAnimation(letter3Set);
                letter4.setAnimation(letter4Set);
                letter5.setAnimation(letter5Set);
                letter6.setAnimation(letter6Set);
                letter7.setAnimation(letter7Set);
                letter8.setAnimation(letter8Set);
                letter9.setAnimation(letter9Set);

                letter1.setVisibility(View.VISIBLE);
                letter2.setVisibility(View.VISIBLE);
                letter3.setVisibility(View.VISIBLE);
                letter4.setVisibility(View.VISIBLE);
                letter5.setVisibility(View.VISIBLE);
                letter6.setVisibility(View.VISIBLE);
                letter7.setVisibility(View.VISIBLE);
                letter8.setVisibility(View.VISIBLE);
                letter9.setVisibility(View.VISIBLE);

                // A single 1000 ms interval with an empty onTick, so only onFinish matters and it
                // runs once.
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {
                        // finish() after startActivity removes the splash from the back stack, so
                        // Back from the main screen does not replay the intro.
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }.start();
            }
        });
    }

}
