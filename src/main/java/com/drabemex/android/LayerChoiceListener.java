/*
 * Multi-choice handler for the group dialog: checking item which shows the activity's group with
 * that same index and unchecking hides it, so dialog positions must match group ids.
 */
package com.drabemex.android;

import android.content.DialogInterface;

class LayerChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final GroupChoiceDialog owner;

    LayerChoiceListener(GroupChoiceDialog choiceDialog) {
        owner = choiceDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            owner.activity.showGroup(Integer.valueOf(which));
        } else {
            owner.activity.hideGroup(Integer.valueOf(which));
        }
    }
}
