package app.listeners;

import android.content.DialogInterface;

// The negative button of the app's alert dialogs: closes the dialog.
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
