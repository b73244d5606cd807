/*
 * Hosts the email and password sign-in form and its links to the sign-up and reset screens.
 * onCreateView binds the views, takes the shared auth instance and shows the close button unless
 * the static startedFromHome flag is set. Both text watchers call updateSignInButton, so the
 * button turns on only while both fields are non-empty. A click validates the email format and an
 * 8-character minimum password, disables the button and sends a sign-in request.
 * SignInResultListener then either calls finishSignIn or restores the form. The forward links go
 * through replaceFragment, which needs registerFrame bound first.
 */
package app.ui.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.register.RegisterActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth.AuthApiClient;
import com.google.android.gms.internal.firebase_auth.AuthRequest;
import com.google.android.gms.internal.firebase_auth.SignInWithEmailAndPasswordRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInCallback;

public class SignInFragment extends Fragment {

    /**
     * This flag is static, so it belongs to the class and is read by each new instance in
     * onCreateView; finishSignIn clears it. It is separate from SignUpFragment's flag of the same
     * name.
     */
    public static boolean startedFromHome = false;

    public TextView noAccountText;
    public FrameLayout registerFrame;
    public EditText emailInput, passwordInput;

    public Button signInButton;
    public TextView forgotPasswordText;
    public FirebaseAuth auth;

    public ImageButton closeButton;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.fragment_sign_in, container, false);

        noAccountText = myView.findViewById(R.id.tv_do_nt_have_an_account);

        forgotPasswordText = myView.findViewById(R.id.sign_in_forgot_password);

        // This is found through g() rather than myView; replaceFragment uses its id as the
        // container to swap.
        registerFrame = g().findViewById(R.id.register_frame_layout);

        emailInput = myView.findViewById(R.id.sign_in_email_id);
        passwordInput = myView.findViewById(R.id.sign_in_password);

        progressBar = myView.findViewById(R.id.sign_in_progressbar);

        closeButton = myView.findViewById(R.id.sign_in_close_btn);

        signInButton = myView.findViewById(R.id.sign_in_btn);

        auth = FirebaseAuth.getInstance();

        // When the flag is set the close button is removed with GONE, so finishSignIn can then
        // only be reached through a successful sign-in.
        if (startedFromHome) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        return myView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // A new SignUpFragment replaces this one in the register frame, sliding in from the right.
        noAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(SignInFragment.this, new SignUpFragment());
            }
        });

        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RegisterActivity's static shouldNavigateBack is set before the reset screen is
                // swapped in; the sign-up link leaves it untouched.
                RegisterActivity.shouldNavigateBack = true;
                replaceFragment(SignInFragment.this, new ForgotPasswordFragment());
            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both watchers share the one rule in updateSignInButton, so an edit to either
                // field re-evaluates both.
                updateSignInButton(SignInFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSignInButton(SignInFragment.this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSignIn();
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email, password;

                if (emailInput.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+") && passwordInput.length() >= 8) {

                    progressBar.setVisibility(View.VISIBLE);

                    // The button stays disabled until SignInResultListener restores it on failure,
                    // so a second tap cannot start another request.
                    signInButton.setEnabled(false);
                    signInButton.setTextColor(Color.argb(50, 255, 255, 255));

                    // Build the email/password sign-in request and hand it to the auth backend
                    email = emailInput.getText().toString();
                    password = passwordInput.getText().toString();
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    AuthApiClient api = auth.api;
                    FirebaseApp app = auth.app;
                    String tenantId = auth.tenantId;
                    // The request carries the tenant id, the app and a SignInCallback made from
                    // auth. SignInResultListener receives the task outcome: on success it calls
                    // finishSignIn, and on failure it hides the bar and toasts the message.
                    SignInCallback callback = new SignInCallback(auth);
                    AuthRequest request = new SignInWithEmailAndPasswordRequest(email, password, tenantId);
                    request.setApp(app);
                    request.setCallback(callback);
                    api.execute(request).addOnCompleteListener(new SignInResultListener(SignInFragment.this));

                } else {
                    Toast.makeText(g(), "Incorrect email or password", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Only emptiness is checked here, so a 3-character password enables the button; the length
     * rule is applied when the click validates the form.
     */
    public static void updateSignInButton(SignInFragment signInFragment) {

        if (TextUtils.isEmpty(signInFragment.emailInput.getText()) || TextUtils.isEmpty(signInFragment.passwordInput.getText())) {
            signInFragment.signInButton.setEnabled(false);
            signInFragment.signInButton.setTextColor(Color.argb(50, 255, 255, 255));

        } else {
            signInFragment.signInButton.setEnabled(true);
            signInFragment.signInButton.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    /**
     * Static helper for the forward links; it slides the new fragment in from the right. It needs
     * registerFrame bound and the fragment attached, so that getActivity() is non-null.
     */
    public static void replaceFragment(SignInFragment signInFragment, Fragment fragment) {

        FragmentManager fragmentManager2 = signInFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
        fragmentTransaction2.setCustomAnimations(R.anim.slide_from_right, R.anim.slideout_from_left);
        fragmentTransaction2.replace(signInFragment.registerFrame.getId(), fragment);
        fragmentTransaction2.commit();
    }
    /**
     * From home, the flag is cleared and no Intent is built, so the next sign-in screen shows its
     * close button. Otherwise MainActivity is handed to startActivity. g().finish() runs in both cases.
     */
    public final void finishSignIn() {
        // Both the close button and SignInResultListener's success path reach this, so a sign-in
        // started from home only finishes and starts nothing.
        if (startedFromHome) {
            startedFromHome = false;
        } else {
            Intent intent = new Intent(g(), MainActivity.class);
            startActivity(intent);
        }
        g().finish();
    }
}
