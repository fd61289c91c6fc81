package com.drabemex.android;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;

/**
 * Handler for the radial menu item that shows the details of the places
 */
class PlaceInfoListener implements RadialMenuItem.RadialMenuItemClickListener {
    final MainActivity activity;

    PlaceInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.radialMenu.dismiss();
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.mark_box);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.list_background)));
        dialog.getWindow().setTitleColor(activity.getResources().getColor(R.color.list_background_pressed));
        dialog.setTitle("\u0645\u0634\u0627\u0647\u062f\u0647 \u062c\u0632\u06cc\u06cc\u0627\u062a \u0645\u06a9\u0627\u0646 \u0647\u0627                    ");
        // statusText now points to a view in this dialog, so later updates to it go to this
        // dialog.
        activity.statusText = (TextView) dialog.findViewById(R.id.details);
        activity.statusText.setText("no place!!!!");
        StringBuffer placeInfo = new StringBuffer();
        // The loop stops at the first entry with a null name, or at the end of the array when every
        // group had a place here.
        for (int i = 0; i < activity.placeGroups.length && activity.placeGroups[i].getTitle() != null; i++) {

            placeInfo.append("\nنوع مکان:  "
                    + activity.placeGroups[i].getSnippet() + "\n نام مکان:" + activity.placeGroups[i].getTitle());
            placeInfo.append("\n------------------------------------------------");
        }
        activity.statusText.setText(placeInfo);
        Button closeDialogButton = (Button) dialog.findViewById(R.id.button_close_dialog);
        closeDialogButton.setOnClickListener(new PlaceDialogCloseListener(this, dialog));
        dialog.show();
    }
}
