/*
 * Click listener that swaps the reset screen back to a fresh SignInFragment inside the same
 * register frame, sliding it in from the left, the reverse of SignInFragment's forward
 * transitions.
 */
package app.ui.auth;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvivo.av_players.R;

public final class ShowSignInListener implements View.OnClickListener{

    public final ForgotPasswordFragment fragment;

    public ShowSignInListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordFragment fragment = this.fragment;
        SignInFragment signInFragment = new SignInFragment();
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slideout_from_right);
        // A new SignInFragment is built on every tap; the old fragment's registerFrame id locates
        // the container it replaces.
        transaction.replace(fragment.registerFrame.getId(), signInFragment);
        transaction.commit();
    }
}
