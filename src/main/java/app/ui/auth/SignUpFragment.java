/*
 * Hosts the account-creation form with email, full name, password and confirmation fields. Four
 * text watchers share updateSignUpButton, which enables the button only when every field is filled
 * and both passwords have at least 8 characters. A click checks the email pattern, then that the
 * passwords match, before it disables the button and sends a create-user request.
 * SignUpResultListener then writes a profile document using the firestore field. Its completion
 * goes to UserDataSaveListener, which calls finishSignUp or restores the form, so an account
 * exists before its profile write is attempted. The close button also leaves through finishSignUp.
 */
package app.ui.auth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth.AuthApiClient;
import com.google.android.gms.internal.firebase_auth.AuthRequest;
import com.google.android.gms.internal.firebase_auth.CreateUserWithEmailAndPasswordRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInCallback;
import com.google.firebase.firestore.FirebaseFirestore;

public class SignUpFragment extends Fragment {

    /**
     * This is static and independent of SignInFragment's flag; only finishSignUp clears it, and
     * onCreateView reads it to hide or show the close button.
     */
    public static boolean startedFromHome = false;

    public TextView alreadyHaveAccountText;
    public FrameLayout registerFrame;
    public FirebaseAuth auth;
    /**
     * SignUpResultListener reads this field to write the new user's profile after the account is
     * created.
     */
    public FirebaseFirestore firestore;

    public EditText emailInput, fullNameInput, passwordInput, confirmPasswordInput;
    public ImageButton closeButton;
    public Button signUpButton;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.fragment_sign_up, container, false);

        alreadyHaveAccountText = myView.findViewById(R.id.alredy_have_an_account);
        // This is looked up through g() like the other auth screens; the sign-in link replaces its
        // contents.
        registerFrame = g().findViewById(R.id.register_frame_layout);

        emailInput = myView.findViewById(R.id.sign_up_email);
        fullNameInput = myView.findViewById(R.id.sign_up_full_name);
        passwordInput = myView.findViewById(R.id.sign_up_password);
        confirmPasswordInput = myView.findViewById(R.id.sign_up_confirm_password);
        closeButton = myView.findViewById(R.id.sign_up_close_btn);
        signUpButton = myView.findViewById(R.id.sign_up_btn);
        progressBar = myView.findViewById(R.id.sign_up_progressbar);

        auth = FirebaseAuth.getInstance();

        firestore = FirebaseFirestore.getInstance();

        // A hidden close button leaves a successful sign-up as the only route to finishSignUp.
        if(startedFromHome){
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
        }
        return myView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // This repeats ShowSignInListener's transition inline, a fresh SignInFragment sliding in
        // from the left.
        alreadyHaveAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInFragment signInFragment = new SignInFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_from_left,R.anim.slideout_from_right);
                transaction.replace(registerFrame.getId(),signInFragment);
                transaction.commit();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSignUp();
            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // All four watchers call the same rule, so editing any field re-checks every
                // field.
                updateSignUpButton(SignUpFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fullNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSignUpButton(SignUpFragment.this);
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

                updateSignUpButton(SignUpFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSignUpButton(SignUpFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The drawable is passed to setError as is, so its bounds are set here to its
                // intrinsic size; a drawable without bounds draws at zero size.
                Drawable errorIcon = getResources().getDrawable(R.drawable.error);
                errorIcon.setBounds(0,0,errorIcon.getIntrinsicWidth(),errorIcon.getIntrinsicHeight());

                // Email Validation
                if(emailInput.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")){

                }else{
                    emailInput.setError("Invalid Email!",errorIcon);
                    return;
                }

                // Confirm Password!
                if(passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    progressBar.setVisibility(View.VISIBLE);
                    signUpButton.setEnabled(false);
                    signUpButton.setTextColor(Color.argb(50, 255, 255, 255));

                    // The ANDROID_ID string is passed on to SignUpResultListener, which stores it
                    // in the profile map alongside the name and email.
                    String deviceId = android.provider.Settings.Secure.getString(j().
                            getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                    // Build the account creation request and hand it to the auth backend
                    String email = emailInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    AuthApiClient api = auth.api;
                    FirebaseApp app = auth.app;
                    String tenantId = auth.tenantId;
                    SignInCallback callback = new SignInCallback(auth);
                    // The request carries the tenant id, the app and a SignInCallback built from
                    // auth, as in sign-in.
                    AuthRequest request = new CreateUserWithEmailAndPasswordRequest(email, password, tenantId);
                    request.setApp(app);
                    request.setCallback(callback);
                    // The full name and email are read here at click time, so edits made while the
                    // request is running do not reach the profile.
                    api.execute(request).addOnCompleteListener(new SignUpResultListener(SignUpFragment.this, deviceId,
                            fullNameInput.getText().toString(), email));
                }else{
                    confirmPasswordInput.setError("password Doesn't matched",errorIcon);
                }

            }
        });

    }

    /**
     * For example, with every field filled but a 7-character confirmation the button stays off;
     * only all four non-empty and both passwords at 8 or more characters enable it.
     */
    public static void updateSignUpButton(SignUpFragment signUpFragment) {
        if(TextUtils.isEmpty(signUpFragment.emailInput.getText()) || TextUtils.isEmpty(signUpFragment.fullNameInput.getText()) ||
                TextUtils.isEmpty(signUpFragment.passwordInput.getText()) || signUpFragment.passwordInput.length()<8 ||
                TextUtils.isEmpty(signUpFragment.confirmPasswordInput.getText()) || signUpFragment.confirmPasswordInput.length()<8){
            signUpFragment.signUpButton.setEnabled(false);
            signUpFragment.signUpButton.setTextColor(Color.argb(50, 255, 255, 255));
        }else{
            signUpFragment.signUpButton.setEnabled(true);
            signUpFragment.signUpButton.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    /**
     * This mirrors SignInFragment.finishSignIn: clear the flag when started from home, otherwise
     * hand a MainActivity Intent to startActivity, then finish in either case.
     */
    public final void finishSignUp(){
        // Reached from the close button and from UserDataSaveListener on success, that is, only
        // after the profile write has completed.
        if(startedFromHome){
            startedFromHome = false;
        }else{
            Intent intent = new Intent(g(),MainActivity.class);
            startActivity(intent);
        }
        g().finish();
    }
}
