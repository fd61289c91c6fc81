/*
 * Runs the first-start download against an HTTP server inside the test on a free local port. The
 * server's index page names two maps, and the local map is made unopenable. The test then checks
 * that the app lists both maps, downloads, unzips and loads the one its spinner puts first, and
 * that the progress dialog reached 100 and was closed.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DownloadTest extends AppTest {
    private HttpServer server;

    /**
     * Builds a .ghz body in memory: a zip holding <name>.map and graph.txt, which the app unzips
     * into <name>-gh under mapsDir.
     */
    private static byte[] ghz(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + ".map"));
            zip.write("MAP-STANDIN 1\n29.60,52.50,29.62,52.54\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("graph.txt"));
            zip.write("N a 29.61 52.51\nN b 29.61 52.53\nE a b زند\n".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Answers each request on the path with status 200 and the whole body, whose length is sent
     * ahead. HttpServer picks the longest matching context, so "/" serves only the paths that no
     * .ghz context takes.
     */
    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void theFirstRemoteMapIsDownloadedUnzippedAndLoaded() throws IOException {
        // Port 0 lets the system choose a free port, which is read back into mapServer before
        // start() points the app at it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/", "<a href=\"tabriz.ghz\">tabriz</a>\n<a href=\"shiraz.ghz\">shiraz</a>\n"
                .getBytes(StandardCharsets.UTF_8));
        serve("/shiraz.ghz", ghz("shiraz"));
        serve("/tabriz.ghz", ghz("tabriz"));
        server.start();
        mapServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // A local map that does not open leaves the app free to take a remote one.
        breakLocalMap();
        start();
        // The spinner lists shiraz first, although the index page names tabriz first, so shiraz is
        // the map that gets downloaded.
        assertEquals(2, activity.placeSpinner2.getCount());
        assertEquals("shiraz", activity.placeSpinner2.getItemAtPosition(0));
        assertEquals("tabriz", activity.placeSpinner2.getItemAtPosition(1));
        assertTrue(new File(activity.mapsDir, "shiraz-gh/shiraz.map").isFile());
        assertEquals("shiraz", activity.currentMap);
        assertEquals(2, activity.graphHopper.f().a_());
        // Keeps the last ProgressDialog among all the dialogs shown, which is the one the download
        // used.
        ProgressDialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progress = dialog instanceof ProgressDialog ? (ProgressDialog) dialog : progress;
        }
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }
}
