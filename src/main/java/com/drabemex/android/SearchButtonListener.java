package com.drabemex.android;

import android.view.View;

/**
 * Opens the place-layer choice.
 */
class SearchButtonListener implements View.OnClickListener {
    final MainActivity activity;

    SearchButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        new GroupChoiceDialog(activity).show();
    }
}
