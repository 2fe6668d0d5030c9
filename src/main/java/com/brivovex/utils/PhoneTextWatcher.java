package com.brivovex.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Formats a US number as it is typed, "(212) 555-0101", and enables the action button only once
 * all 10 digits are there.
 */
public class PhoneTextWatcher implements TextWatcher {

    private static final int DIGITS = 10;

    private EditText phoneEdit;
    private Button actionButton;
    private boolean formatting;

    public PhoneTextWatcher(EditText phoneEdit, Button actionButton) {
        this.phoneEdit = phoneEdit;
        this.actionButton = actionButton;
        actionButton.setEnabled(StringUtils.filterDigits(phoneEdit.getText().toString()).length() == DIGITS);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Setting the formatted text calls this again; that pass has nothing left to do.
        if (formatting) {
            return;
        }
        String digits = StringUtils.filterDigits(s.toString());
        if (digits.length() > DIGITS) {
            digits = digits.substring(0, DIGITS);
        }
        String formatted = format(digits);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            phoneEdit.setText(formatted);
            phoneEdit.setSelection(formatted.length());
            formatting = false;
        }
        actionButton.setEnabled(digits.length() == DIGITS);
    }

    /**
     * No closing bracket until the fourth digit, so deleting back over it never gets stuck.
     */
    private static String format(String digits) {
        int length = digits.length();
        if (length == 0) {
            return "";
        } else if (length <= 3) {
            return "(" + digits;
        } else if (length <= 6) {
            return "(" + digits.substring(0, 3) + ") " + digits.substring(3);
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }
}
