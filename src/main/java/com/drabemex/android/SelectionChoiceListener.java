/*
 * Multi-choice handler that keeps the list of checked item indices in step with the dialog's
 * checkboxes.
 */
package com.drabemex.android;

import android.content.DialogInterface;

import java.util.List;

class SelectionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final MainActivity activity;
    private final List selectedItems;

    SelectionChoiceListener(MainActivity mainActivity, List l) { activity = mainActivity; selectedItems = l; }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if(isChecked)
            selectedItems.add(which);
        else if(selectedItems.contains(which)){
            // Integer.valueOf selects remove(Object); with [5, 3] and which 3, value 3 is removed,
            // not the item at index 3.
            selectedItems.remove(Integer.valueOf(which));
        }
    }
}
