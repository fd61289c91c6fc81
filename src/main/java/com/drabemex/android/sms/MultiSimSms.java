package com.drabemex.android.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

/**
 * Sends an SMS through the SIM in a given slot of a phone with more than one SIM.
 */
public class MultiSimSms {
    /**
     * Sends the text through the SIM in simSlot (0 is the first), or through the default SIM
     * when that slot holds none.
     */
    public static void send(Context context, int simSlot, String number, String serviceCentre,
            String text, PendingIntent sent, PendingIntent delivered) {
        // This lookup needs READ_PHONE_STATE. A slot with no active SIM gives null, which falls
        // back to the default manager.
        SubscriptionInfo sim = SubscriptionManager.from(context)
                .getActiveSubscriptionInfoForSimSlotIndex(simSlot);
        SmsManager manager = sim != null
                ? SmsManager.getSmsManagerForSubscriptionId(sim.getSubscriptionId())
                : SmsManager.getDefault();
        // A null serviceCentre means the SIM's default centre, and the sent and delivered intents
        // may also be null.
        manager.sendTextMessage(number, serviceCentre, text, sent, delivered);
    }
}
