/*
 * Runs the password-reset screen: the user types an email and the fragment asks the auth backend
 * to send a reset message, then reports the outcome in place. onCreateView binds the views and the
 * shared auth instance, and onViewCreated wires three listeners onto them. A text watcher enables
 * the reset button only while the email field is non-empty. A click hides the old status, shows
 * the icon and progress bar, and sends the request; its completion callback either plays a success
 * animation or shows the error in red. The go-back link hands control to ShowSignInListener, which
 * reads registerFrame, so onCreateView must have run before any tap.
 */
package app.ui.auth;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valvivo.av_players.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth.AuthApiClient;
import com.google.android.gms.internal.firebase_auth.AuthRequest;
import com.google.android.gms.internal.firebase_auth.SendPasswordResetEmailRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The fields are public so that ShowSignInListener can read registerFrame from outside this class.
 */
public class ForgotPasswordFragment extends Fragment {

    public TextView goBackText;
    public Button resetButton;
    public EditText emailField;
    /**
     * This is found through g() rather than the inflated view, and its id is the target of the
     * replace in ShowSignInListener, so it must be non-null before the go-back link is used.
     */
    public FrameLayout registerFrame;
    /**
     * Supplies the api client, app and tenant id that the reset request is assembled from in the
     * click handler.
     */
    public FirebaseAuth auth;
    public ViewGroup formContainer;
    public ImageView emailIcon;
    public TextView statusText;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_forgot, container, false);

        emailField = view.findViewById(R.id.fofgot_password_email);
        resetButton = view.findViewById(R.id.reset_password_btn);
        goBackText = view.findViewById(R.id.fofgot_password_go_back);

        registerFrame = g().findViewById(R.id.register_frame_layout);

        // Every fragment in this flow takes the same default auth instance, so sign-in state is
        // shared between them.
        auth = FirebaseAuth.getInstance();

        formContainer = view.findViewById(R.id.forgot_pasword_email_contener);

        emailIcon = view.findViewById(R.id.forgot_pasword_email_icon);
        statusText = view.findViewById(R.id.forgot_password_icon_text);
        progressBar = view.findViewById(R.id.forgot_password_progressBar);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The watcher fires only on edits, so the button's look before the first keystroke comes
        // from the layout.
        emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The rule reads the field itself rather than s; deleting the last character, for
                // example, turns the button off and dims its text to alpha 50.
                if(TextUtils.isEmpty(emailField.getText())){
                    resetButton.setEnabled(false);
                    resetButton.setTextColor(Color.argb(50,255,255,255));
                }else{
                    resetButton.setEnabled(true);
                    resetButton.setTextColor(Color.rgb(255,255,255));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Each beginDelayedTransition animates the visibility changes made to the
                // container's children in the following frame.
                TransitionManager.beginDelayedTransition(formContainer);
                statusText.setVisibility(View.GONE);

                TransitionManager.beginDelayedTransition(formContainer);
                emailIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // The button is disabled for the whole request; only the failure branch re-enables
                // it, and on success it stays off unless the email is edited again.
                resetButton.setEnabled(false);
                resetButton.setTextColor(Color.argb(50,255,255,255));

                // Build the password reset request and hand it to the auth backend
                String email = emailField.getText().toString();
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);
                // Action-code settings are built from an unconfigured Builder; requestType is set
                // on them before they are passed into the request.
                ActionCodeSettings settings = new ActionCodeSettings(new ActionCodeSettings.Builder());
                settings.requestType = 1;
                AuthApiClient api = auth.api;
                FirebaseApp app = auth.app;
                String tenantId = auth.tenantId;
                settings.requestType = 1;
                // The request carries the email, the settings, the tenant id and the operation
                // name, and setApp ties it to the same app as auth.
                AuthRequest request = new SendPasswordResetEmailRequest(email, settings, tenantId, "sendPasswordResetEmail");
                request.setApp(app);
                // Both branches of this callback fall through to hiding the progress bar once the
                // task settles.
                api.execute(request).addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {

                        if (task.isSuccessful()) {
                            // The icon scales from full size to zero around its centre, with the
                            // pivot in pixels; a 48 by 48 icon pivots at 24, 24. With 100 ms,
                            // REVERSE and one repeat it shrinks for 100 ms and grows back for 100
                            // ms, 200 ms in all.
                            ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f,emailIcon.getWidth()/2,emailIcon.getHeight()/2);
                            animation.setDuration(100);
                            animation.setInterpolator(new AccelerateInterpolator());
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setRepeatCount(1);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // This fires after both halves, about 200 ms after the start,
                                    // so the success text appears only once the icon has fully
                                    // regrown.
                                    statusText.setText("Recovery email sent successfully ! check your inbox");

                                    statusText.setTextColor(statusText.getResources().getColor(R.color.successGreen));

                                    TransitionManager.beginDelayedTransition(formContainer);
                                    statusText.setVisibility(View.VISIBLE);

                                }

                                // With one repeat this fires exactly once, at the midpoint where
                                // the icon is scaled to zero, so the green tint and image swap
                                // happen out of sight.
                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                    emailIcon.setColorFilter(ContextCompat.getColor(emailIcon.getContext(), R.color.successGreen), PorterDuff.Mode.SRC_IN);
                                    emailIcon.setImageResource(R.drawable.email);
                                }
                            });

                            emailIcon.startAnimation(animation);

                        }else{
                            // On failure the backend's message is shown verbatim in red, and the
                            // button is restored so the user can correct the email and retry.
                            String error = task.getException().getMessage();
                            statusText.setText(error);
                            statusText.setTextColor(statusText.getResources().getColor(R.color.errorRed));
                            TransitionManager.beginDelayedTransition(formContainer);
                            statusText.setVisibility(View.VISIBLE);
                            resetButton.setEnabled(true);
                            resetButton.setTextColor(Color.rgb(255,255,255));
                        }
                        // On success this runs before the 200 ms animation finishes, so the bar
                        // disappears while the icon is still moving.
                        progressBar.setVisibility(View.GONE);

                    }
                });

            }
        });

        // Passing this fragment lets the listener read registerFrame when the link is tapped.
        goBackText.setOnClickListener(new ShowSignInListener(this));

    }
}
