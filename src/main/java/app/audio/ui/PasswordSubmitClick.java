/*
 * Drives a multi-step password setup from one button: each tap validates the password pair, then
 * the dialog moves from the password layout to the question layout and collects two answers before
 * saving. Progress between taps lives in AppUtils statics, so the branch taken depends on what
 * earlier taps stored. A typical run: tap one with matching passwords and an empty answer stores
 * the password; tap two with an answer and question 2 selected stores the first answer; tap three
 * with a different question saves all five values and dismisses the dialog.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

public final class PasswordSubmitClick implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final ConstraintLayout passwordLayout;
    public final ConstraintLayout answerLayout;
    public final TextView titleText;
    public final Context context;
    public final TextView actionText;
    public final EditText answerInput;
    public final Spinner quotationSpinner;
    public final View rootView;
    public final Dialog dialog;

    public PasswordSubmitClick(EditText passwordInput, EditText confirmInput, ConstraintLayout passwordLayout,
                        ConstraintLayout answerLayout, TextView titleText, Context context, TextView actionText,
                        EditText answerInput, Spinner quotationSpinner, View rootView, Dialog dialog, InputMethodManager inputMethodManager) {
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.passwordLayout = passwordLayout;
        this.answerLayout = answerLayout;
        this.titleText = titleText;
        this.context = context;
        this.actionText = actionText;
        this.answerInput = answerInput;
        this.quotationSpinner = quotationSpinner;
        this.rootView = rootView;
        this.dialog = dialog;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(View v) {
        EditText passwordInput = this.passwordInput;
        EditText confirmInput = this.confirmInput;
        ConstraintLayout passwordLayout = this.passwordLayout;
        ConstraintLayout answerLayout = this.answerLayout;
        TextView titleText = this.titleText;
        Context context = this.context;
        TextView actionText = this.actionText;
        EditText answerInput = this.answerInput;
        Spinner quotationSpinner = this.quotationSpinner;
        View rootView = this.rootView;
        Dialog dialog = this.dialog;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        // Checks run in order password, confirmation, match; each failure focuses the offending
        // field, requests the keyboard only if an input method is already accepting text, and
        // shows a warning snackbar.
        if (!passwordInput.getText().toString().isEmpty()) {
            if (!confirmInput.getText().toString().isEmpty()) {
                if (passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
                    // Hidden inputs keep their text, so every later tap still passes the checks
                    // above.
                    passwordLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.VISIBLE);
                    // True only on the first pass, while the title still shows the password
                    // string; later titles never match.
                    if (titleText.getText().toString().equals(context.getString(R.string.password))) {
                        titleText.setText("Answer question 1");
                        actionText.setText("next question");
                    }
                    answerInput.requestFocus();
                    // A non-empty answer means the question step is under way; the title moves to
                    // question 2 even on the tap that stores the first answer.
                    if (!answerInput.getText().toString().isEmpty()) {
                        titleText.setText("Answer question 2");
                        actionText.setText("save");
                        // -1 means no first answer stored yet; clearing the box and opening the
                        // spinner sets up the second question.
                        if (AppUtils.firstQuotation == -1) {
                            AppUtils.firstQuotation = AppUtils.selectedQuotation;
                            AppUtils.firstAnswer = answerInput.getText().toString();
                            answerInput.getText().clear();
                            quotationSpinner.performClick();
                        } else {
                            // The two questions must differ; picking the same index again keeps
                            // the state and reopens the spinner.
                            if (AppUtils.firstQuotation != AppUtils.selectedQuotation) {
                                AppUtils.secondQuotation = AppUtils.selectedQuotation;
                                AppUtils.secondAnswer = answerInput.getText().toString();
                                answerInput.getText().clear();
                                // The password saved is the one captured on the first tap, not
                                // reread from the input.
                                MainActivity.preferencesEditor.putString("av_players_password", AppUtils.savedPassword);
                                MainActivity.preferencesEditor.putInt("quotation_1", AppUtils.firstQuotation);
                                MainActivity.preferencesEditor.putString("answer_1", AppUtils.firstAnswer);
                                MainActivity.preferencesEditor.putInt("quotation_2", AppUtils.secondQuotation);
                                MainActivity.preferencesEditor.putString("answer_2", AppUtils.secondAnswer);
                                MainActivity.preferencesEditor.apply();
                                AppUtils.showSnackbar(rootView, "Password created successfully ",
                                        ContextCompat.getColor(context, R.color.successGreen),
                                        ContextCompat.getColor(context, R.color.colorAccent));
                                dialog.dismiss();
                            } else {
                                AppUtils.showSnackbar(rootView, "Please select other quotation ",
                                        ContextCompat.getColor(context, R.color.errorRed),
                                        ContextCompat.getColor(context, R.color.colorAccent));
                                quotationSpinner.performClick();
                            }
                        }
                    } else {
                        // On the first matching tap an empty answer stores the password and only
                        // reveals the question layout; on later taps it just prompts for an
                        // answer.
                        if (AppUtils.savedPassword.equals("")) {
                            AppUtils.savedPassword = passwordInput.getText().toString();
                        } else {
                            answerInput.requestFocus();
                            if (inputMethodManager.isAcceptingText()) {
                                inputMethodManager.showSoftInput(answerInput, InputMethodManager.SHOW_IMPLICIT);
                            }
                            AppUtils.showSnackbar(rootView, "Please enter answer ",
                                    ContextCompat.getColor(context, R.color.warningLight),
                                    ContextCompat.getColor(context, R.color.black));
                        }
                    }
                } else {
                    AppUtils.showSnackbar(rootView, "Password not match",
                            ContextCompat.getColor(context, R.color.errorRed),
                            ContextCompat.getColor(context, R.color.colorAccent));
                }
            } else {
                confirmInput.requestFocus();
                if (inputMethodManager.isAcceptingText()) {
                    inputMethodManager.showSoftInput(confirmInput, InputMethodManager.SHOW_IMPLICIT);
                }
                AppUtils.showSnackbar(rootView, "Please enter confirm password ",
                        ContextCompat.getColor(context, R.color.warningLight),
                        ContextCompat.getColor(context, R.color.black));
            }
        } else {
            passwordInput.requestFocus();
            if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
            }
            AppUtils.showSnackbar(rootView, "Please enter password ",
                    ContextCompat.getColor(context, R.color.warningLight),
                    ContextCompat.getColor(context, R.color.black));
        }
    }
}
