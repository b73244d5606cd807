/*
 * Drives RegisterActivity through its three forms by clicking views and typing into fields. It
 * then checks field errors, toasts, the status text, the Firestore user document and which
 * activity starts next. Every tap idles the main looper for a second, so posted and delayed work,
 * including the Firebase answers, has run before the assertions. account creates users through the
 * auth API directly, so the sign-in and password-reset tests start from a known account without
 * the sign-up form.
 */
package com.valvivo.av_players.account;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.internal.firebase_auth.CreateUserWithEmailAndPasswordRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign in, sign up and forgot password, on RegisterActivity as the system starts it.
 * The Auth stand-in keeps its accounts for the whole sandbox, so each test uses its own address.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set anew by open at the start of each test; every helper below looks up views in it.
     */
    Activity register;

    void open() throws Exception {
        register = AppLauncher.launch("com.valvivo.av_players.ui.register.RegisterActivity");
    }

    void tap(View view) {
        view.performClick();
        // Advances the looper clock by one second and runs whatever is due by then, not only what
        // is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void tap(String text) {
        // Finds the view by the text it shows, so these taps depend on the layout's exact wording,
        // typographic apostrophe included.
        tap(AppLauncher.find(register.getWindow().getDecorView(), text));
    }

    void tap(int id) {
        tap(register.findViewById(id));
    }

    EditText field(int id) {
        return register.findViewById(id);
    }

    /**
     * Sets all four fields each time, so a later call fully replaces the previous attempt; the
     * full name never changes.
     */
    void signUpForm(String email, String password, String confirm) {
        field(R.id.sign_up_email).setText(email);
        field(R.id.sign_up_full_name).setText("Ann Lee");
        field(R.id.sign_up_password).setText(password);
        field(R.id.sign_up_confirm_password).setText(confirm);
    }

    void assertStartedMain() {
        // Success leaves the register screen finishing, with MainActivity as the next activity
        // started.
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    static void account(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Goes through the auth API with no screen involved; idle lets its result be delivered
        // before the test continues.
        auth.api.execute(new CreateUserWithEmailAndPasswordRequest(email, password, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpCreatesAccountAndWritesUserDocument() throws Exception {
        open();
        tap("Don’t have an account? Sign up");
        // A mixed-case address; the stored document must keep it exactly as typed.
        signUpForm("ann@Mail.example.co.uk", "secret123", "secret123");
        tap(R.id.sign_up_btn);

        // The user document lies under U/ plus the new user's uid, with fields f and e.
        Map<String, Object> user = FirebaseFirestore.getInstance().readDocument("U/" + FirebaseAuth.getInstance().currentUser.getUid());
        assertEquals("Ann Lee", user.get("f"));
        assertEquals("ann@Mail.example.co.uk", user.get("e"));
        assertStartedMain();
    }

    @Test
    public void signUpRefusesEmptyOrInvalidFieldsAndMismatchedPasswords() throws Exception {
        open();
        tap("Don’t have an account? Sign up");
        signUpForm("bob@example.com", "", "secret123");
        // Checked without a tap: an empty password alone keeps the button disabled.
        assertFalse(register.findViewById(R.id.sign_up_btn).isEnabled());

        // An address with no dot after the @ and one with no @ at all get the same error on the
        // email field.
        signUpForm("bob@examplecom", "secret123", "secret123");
        tap(R.id.sign_up_btn);
        assertEquals("Invalid Email!", field(R.id.sign_up_email).getError().toString());

        signUpForm("bob.example.com", "secret123", "secret123");
        tap(R.id.sign_up_btn);
        assertEquals("Invalid Email!", field(R.id.sign_up_email).getError().toString());

        signUpForm("bob@example.com", "secret123", "secret124");
        tap(R.id.sign_up_btn);
        assertEquals("password Doesn't matched", field(R.id.sign_up_confirm_password).getError().toString());
        // A refused form does not leave the screen.
        assertFalse(register.isFinishing());

        tap("Already have an account? Sign in");
        assertNotNull(register.findViewById(R.id.sign_in_btn));
    }

    @Test
    public void signInFailsWithWrongPasswordAndSucceedsWithRightOne() throws Exception {
        account("cid@Mail.example.co.uk", "secret123");
        open();
        field(R.id.sign_in_email_id).setText("cid@Mail.example.co.uk");
        // A short password and a wrong full-length one get different toasts.
        field(R.id.sign_in_password).setText("short");
        tap(R.id.sign_in_btn);
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());

        field(R.id.sign_in_password).setText("secret124");
        tap(R.id.sign_in_btn);
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        // After a failed attempt the button is enabled again, so the user can retry.
        assertTrue(register.findViewById(R.id.sign_in_btn).isEnabled());

        field(R.id.sign_in_password).setText("secret123");
        tap(R.id.sign_in_btn);
        assertStartedMain();
    }

    @Test
    public void forgotPasswordReportsUnknownAddressAndSendsForKnownOne() throws Exception {
        account("dee@example.com", "secret123");
        open();
        tap("Forgot password?");
        TextView status = register.findViewById(R.id.forgot_password_icon_text);
        field(R.id.fofgot_password_email).setText("nobody@example.com");
        tap(R.id.reset_password_btn);
        // The answer appears in the status text, not in a toast.
        assertEquals("There is no account with this email address.", status.getText().toString());

        field(R.id.fofgot_password_email).setText("dee@example.com");
        tap(R.id.reset_password_btn);
        assertEquals("Recovery email sent successfully ! check your inbox", status.getText().toString());

        // Go back and the back key both return to the sign-in form without finishing the activity.
        tap("Go back");
        tap("Forgot password?");
        register.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(register.findViewById(R.id.sign_in_btn));
        assertFalse(register.isFinishing());

        // The answer comes after the user went back and the app went to the background
        tap("Forgot password?");
        field(R.id.fofgot_password_email).setText("nobody@example.com");
        // Clicked directly rather than through tap, which would idle and deliver the answer before
        // the back key and onPause.
        register.findViewById(R.id.reset_password_btn).performClick();
        register.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(register);
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever the late answer does, the sign-in form must still be there.
        assertNotNull(register.findViewById(R.id.sign_in_btn));
    }
}
