/*
 * Runs when protected content is requested. If the given password string is empty, it builds and
 * shows the dialog for setting a password; otherwise it shows the password entry dialog through
 * AppUtils. The set-password dialog gets a spinner of security questions, a save button handled by
 * PasswordSubmitClick and a cancel button handled by DismissDialogListener. In both cases the
 * dialog that launched this listener is dismissed afterwards.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvivo.av_players.R;

public final class PasswordPromptClickListener implements View.OnClickListener {

    /**
     * Only tested for being empty; it is not compared with any input here.
     */
    public final String password;
    public final Context context;
    public final View anchorView;
    public final String folderPath;
    public final boolean isProtected;
    public final Dialog dialog;

    public PasswordPromptClickListener(String password, Context context, View anchorView, String folderPath, boolean isProtected, Dialog dialog) {

        this.password = password;
        this.context = context;
        this.anchorView = anchorView;
        this.folderPath = folderPath;
        this.isProtected = isProtected;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        if (password.equals("")) {
            final Dialog add = new Dialog(context);
            add.setContentView(R.layout.dialog_password);
            // Not cancelable, so back presses and outside touches do not close it; only its
            // buttons do.
            add.setCancelable(false);
            TextView cancelBtn = add.findViewById(R.id.cancelBtn);
            TextView saveBtn = add.findViewById(R.id.saveBtn);
            TextView titleTv = add.findViewById(R.id.titleTv);
            final EditText password = add.findViewById(R.id.password);
            final EditText confirm_password = add.findViewById(R.id.confirm_password);
            ConstraintLayout password_constrain_layout = add.findViewById(R.id.password_constrain_layout);
            final ConstraintLayout quotation_constrain_layout = add.findViewById(R.id.quotation_constrain_layout);
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Spinner spinner = add.findViewById(R.id.quotation_spinner);
            final EditText answer_et = add.findViewById(R.id.answer_et);
            String[] animalList = context.getResources().getStringArray(R.array.security_questions);
            // The spinner lists the security_questions string array.
            final ArrayAdapter ad = new ArrayAdapter<>(context, R.layout.spinner_text, animalList);
            ad.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner.setAdapter(ad);
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(imm, answer_et));
            // The save handler gets every field and layout of this dialog, plus the keyboard
            // manager and anchor view.
            saveBtn.setOnClickListener(new PasswordSubmitClick(password, confirm_password, password_constrain_layout, quotation_constrain_layout, titleTv, context, saveBtn, answer_et, spinner, anchorView, add, imm));
            cancelBtn.setOnClickListener(new DismissDialogListener(add));
            // The shared ResetOnDismissListener instance runs however the dialog closes.
            add.setOnDismissListener(ResetOnDismissListener.instance);
            add.show();

        } else {
            // The folder path and protection flag are passed through unchanged.
            AppUtils.showPasswordDialog(context, anchorView, folderPath, isProtected, false);
        }
        // The launching dialog is closed while the newly shown one stays open.
        dialog.dismiss();
    }
}
