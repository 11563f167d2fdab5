/*
 * Static shortcuts that build a SyMessageDialog of a fixed alert type, fill it in and show it at
 * once. Each hands the instance back so the caller can update or dismiss it.
 */
package com.dalbevex.esferp.dialog;

import android.content.Context;

/**
 * Shortcuts for the common SyMessageDialog forms. Each shows the dialog and returns it.
 */
public class SyDialogHelper {

    /**
     * Busy spinner with the message as its title; the caller dismisses it.
     */
    public static SyMessageDialog showLoadingDlg(Context context, String message) {
        // Type 6 adds a spinner and no button is set, so the caller's dismiss() or the back key is
        // what closes it.
        SyMessageDialog dialog = new SyMessageDialog(context, 6).setTitleText(message);
        dialog.show();
        return dialog;
    }

    public static SyMessageDialog showWarningDlg(Context context, String title, String message, String button) {
        return show(context, 1, title, message, button);
    }

    public static SyMessageDialog showSuccessDlg(Context context, String title, String message, String button) {
        return show(context, 3, title, message, button);
    }

    public static SyMessageDialog showErrorDlg(Context context, String title, String message, String button) {
        return show(context, 4, title, message, button);
    }

    /**
     * The button gets no listener, so a tap just closes the dialog. A null button text hides the
     * button and, with no other button, the whole button row.
     */
    private static SyMessageDialog show(Context context, int alertType, String title, String message, String button) {
        SyMessageDialog dialog = new SyMessageDialog(context, alertType)
                .setTitleText(title)
                .setMessageText(message)
                .setPositiveButton(button, null);
        dialog.show();
        return dialog;
    }
}
