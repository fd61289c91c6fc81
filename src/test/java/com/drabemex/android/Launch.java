/*
 * Launches the app's main screen under Robolectric and reports what it holds. The report covers
 * the toasts shown during start-up, the loaded map and its folder, the remote map list, the drawer
 * titles and the map's overlays. It then renders the window into a bitmap and writes it as a PNG,
 * so a run leaves both a console report and a picture.
 */
package com.drabemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.drabemex.android.model.DrawerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: the host (Robolectric) starts MainActivity as a launcher would, lets its background
 * tasks finish, prints what it shows and saves a picture of its window to target/launch/main.png.
 * Run it with: mvn -B -ntp test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {
    @Test
    public void launch() throws IOException {
        start();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A Toast has no public getter for its text, so the text is read from the shadow's
            // field by reflection.
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        System.out.println("map loaded: " + activity.currentMap + ", from " + activity.mapsDir);
        for (int i = 0; i < activity.placeSpinner2.getCount(); i++) {
            System.out.println("remote map: " + activity.placeSpinner2.getItemAtPosition(i));
        }
        for (int i = 0; i < activity.drawerList.getAdapter().getCount(); i++) {
            System.out.println("drawer: "
                    + ((DrawerItem) activity.drawerList.getAdapter().getItem(i)).getTitle());
        }
        System.out.println("overlays on the map: " + activity.mapView.getOverlays());
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/launch/main.png");
        // mkdirs creates target/launch on the first run and does nothing once it exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file however the block ends.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
