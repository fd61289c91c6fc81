/*
 * Checks the first start on empty storage: the yazd map and graph are copied into mapsDir, places
 * are imported, and the map and routing are loaded. A second test checks that without the provider
 * registered under CryptoProvider.NAME, the import yields no places while the map still opens.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import crypto.CryptoProvider;

import java.io.File;
import java.security.Security;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FirstStartTest extends AppTest {
    @Test
    public void firstStartCopiesImportsAndLoadsTheMap() {
        start();
        File mapDir = new File(activity.mapsDir, "yazd-gh");
        assertTrue(new File(mapDir, "yazd.map").isFile());
        assertTrue(new File(mapDir, "graph.txt").isFile());
        // placesDb is queried only after initPlacesDb has opened it, so the test calls
        // initPlacesDb itself.
        assertEquals(4, activity.placesCount);
        activity.initPlacesDb();
        assertEquals(10, DatabaseUtils.queryNumEntries(activity.placesDb, "karbariha"));
        assertEquals("yazd", activity.currentMap);
        // graphApi is set once the routing graph has loaded.
        assertNotNull(activity.graphApi);
        assertTrue(ShadowToast.showedToast("گراف مسیریابی با موفقیت بارگذاری شد.می توانید مسیریابی را انجام دهید"));
        assertEquals(6, activity.drawerList.getAdapter().getCount());
        assertNotNull(activity.placesSearch);
    }

    @Test
    public void withoutTheCryptoProviderThePlacesStayEmptyAndTheMapStillOpens() {
        // The provider is removed for this start only; finally adds it back, because Security
        // providers are JVM-wide and the later tests need it.
        Security.removeProvider(CryptoProvider.NAME);
        try {
            start();
        } finally {
            Security.addProvider(new CryptoProvider());
        }
        assertEquals(0, activity.placesCount);
        activity.initPlacesDb();
        assertEquals(0, DatabaseUtils.queryNumEntries(activity.placesDb, "karbariha"));
        assertNotNull(activity.graphApi);
        assertTrue(activity.mapView.isAttachedToWindow());
    }
}
