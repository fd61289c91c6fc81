package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FirstStartTest extends AppTest {
    @Test
    public void firstStartCopiesImportsAndLoadsTheMap() {
        start();
        File mapDir = new File(activity.mapsDir, "yazd-gh");
        assertTrue(new File(mapDir, "yazd.map").isFile());
        assertTrue(new File(mapDir, "graph.txt").isFile());
        assertEquals(4, activity.placesCount);
        assertEquals("yazd", activity.currentMap);
        assertNotNull(activity.graphApi);
        assertTrue(toasted("گراف مسیریابی با موفقیت بارگذاری شد.می توانید مسیریابی را انجام دهید"));
        assertEquals(6, activity.drawerList.getAdapter().getCount());
        assertNotNull(activity.placesSearch);
    }
}
