package com.drabemex.android;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;

/**
 * The layers button's listener; it opens the place-layer choice: a multi-choice list of the place
 * groups, checked as the activity shows them. The activity's placeSelected array is the list's
 * checked state, so it stays in step.
 */
class GroupChoiceDialog implements View.OnClickListener {
    final MainActivity activity;

    GroupChoiceDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // placesDb is closed again as soon as the names are read, so each click sets it up anew.
        activity.initPlacesDb();
        // Row order, as showGroup and hideGroup index the groups.
        Cursor cursor = activity.placesDb.rawQuery("SELECT NAME FROM gorooh", null);
        // placeSelected is indexed by the same positions, so it needs one slot for each row
        // counted here.
        String[] names = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            names[i] = cursor.getString(0);
        }
        cursor.close();
        activity.placesDb.close();
        new AlertDialog.Builder(activity)
                .setTitle("انتخاب لایه ها")
                .setMultiChoiceItems(names, activity.placeSelected, new LayerChoiceListener(this))
                .setPositiveButton("تایید", new NoOpClickListener(this))
                .show();
    }
}
