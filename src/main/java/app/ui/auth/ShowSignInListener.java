package app.ui.auth;

import android.view.View;

import b.n.c.r;

import com.valvivo.av_players.R;

/**
 * Click handler for the go-back text in ForgotPasswordFragment. It holds that fragment and opens a
 * fresh SignInFragment on each click.
 */
public final class ShowSignInListener implements View.OnClickListener{

    public final ForgotPasswordFragment fragment;

    public ShowSignInListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordFragment fragment = this.fragment;
        SignInFragment SignInFragment = new SignInFragment();
        r SignInFragment2 = fragment.g().G();
        b.n.c.a_2 SignInFragment3 = new b.n.c.a_2(SignInFragment2);
        // The slide pair here (from left, out to right) is the reverse of
        // SignInFragment.replaceFragment, so returning to sign-in reads as a backward move.
        SignInFragment3.g(R.anim.slide_from_left, R.anim.slideout_from_right);
        SignInFragment3.f(fragment.registerFrame.getId(), SignInFragment);
        SignInFragment3.c();
    }
}
