/*
 * Handles incoming SMS broadcasts. It decodes each PDU and acts only on bodies that start with the
 * share prefix. For such a message it shows a toast with the sender, plays a beep and strips the
 * prefix. It then launches the app's own package with the sender and text as extras and aborts the
 * broadcast. The beep player is created up front and released either when playback completes or at
 * the end if it never started.
 */
package com.drabemex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

public class SmsReceiver extends BroadcastReceiver {
    public String messageText;
    /**
     * Static, so the last shared text stays readable after this receiver object is gone.
     */
    public static String lastMessage = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Created before any message is checked, so it must be released even when no message
        // matches.
        MediaPlayer mp = MediaPlayer.create(context, R.raw.beep);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // pdus is the standard extra holding one raw byte array per SMS part.
            Object[] pdus = (Object[]) bundle.get("pdus");
            for (int i = 0; i < pdus.length; i++) {

                Log.e("0", pdus[i].toString());
                SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[i]);

                // shared locations are marked with this prefix
                if (msg.getMessageBody().startsWith("!#@$")) {
                    Toast.makeText(context, "شما یک موقعیت از شماره موبایل" +
                                    msg.getOriginatingAddress() +
                                    "برای نرم افزار نقشه سافا دریافت کرده اید",
                            Toast.LENGTH_LONG).show();
                    mp.start();
                    // Release is deferred to completion because releasing a playing player would
                    // cut the beep off.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    // replace removes every occurrence of the prefix, not just the leading one.
                    messageText = msg.getMessageBody().replace("!#@$", "");
                    PackageManager manager = context.getPackageManager();
                    Intent launchIntent = manager.getLaunchIntentForPackage("com.drabemex.android");
                    // The launched activity reads the sender from the extra mb and the text from
                    // message.
                    launchIntent.putExtra("mb", msg.getOriginatingAddress());
                    launchIntent.putExtra("message", messageText);
                    lastMessage = msg.getMessageBody().replace("!#@$", "");
                    context.startActivity(launchIntent);
                    // Stops an ordered broadcast from reaching lower-priority receivers, so other
                    // SMS handlers do not get this message.
                    abortBroadcast();
                }
            }
        }
        // A player that did not start is freed at once; a started one frees itself when done.
        if (mp != null && !mp.isPlaying())
            mp.release();
    }
}
