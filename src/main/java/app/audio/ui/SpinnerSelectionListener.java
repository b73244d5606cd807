/*
 * Handles a spinner choice by closing the keyboard, moving focus off the text field and recording
 * the chosen position.
 */
package app.audio.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Stores the chosen spinner position in AppUtils.selectedQuotation, which
 * ResetOnDismissListener puts back to -1.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    public SpinnerSelectionListener(InputMethodManager inputMethodManager, EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The keyboard is hidden through the selected row's window token, and only when the input
        // method reports that it is not accepting text.
        if (!this.inputMethodManager.isAcceptingText()) {
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        this.editText.clearFocus();
        AppUtils.selectedQuotation = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
