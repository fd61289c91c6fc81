/*
 * Dialog button handler with an empty body, so pressing the button only triggers the dialog's own
 * dismissal.
 */
package com.drabemex.android;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final GroupChoiceDialog owner;

    NoOpClickListener(GroupChoiceDialog choiceDialog) {
        owner = choiceDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
