/*
 * Checks the main screen's SMS features under Robolectric: storing the SIM choice, and sending the
 * location to a typed or picked number through one or two SIMs. It also checks that bad numbers
 * are rejected and that each send and its reports are recorded. Assertions read the shadow
 * SmsManager's last sent message and query the app's SQLite tables directly through rows(). Every
 * sending test first stores a SIM count with chooseSims. pdu and received build an
 * incoming-message broadcast in the 3GPP format.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

public class SmsTest extends AppTest {
    /**
     * Runs one query and returns each row as its columns joined with "|", where an SQL NULL shows
     * as "null". A query naming simtab goes to simdb and any other goes to tempdbsms. The list's
     * toString gives the form the tests compare, such as "[09123456789|3]".
     */
    static List<String> rows(android.content.Context context, String sql) {
        SQLiteDatabase db = context.openOrCreateDatabase(sql.contains("simtab") ? "simdb" : "tempdbsms", 0, null);
        List<String> rows = new ArrayList<String>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(i == 0 ? "" : "|").append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        // The cursor and the database are closed so no handle stays open between calls.
        cursor.close();
        db.close();
        return rows;
    }

    @Before
    public void noSmsYet() {
        // Clearing the default manager's last message means assertNull(lastSms(...)) sees only
        // sends made by the current test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /**
     * Clicks the drawer row at position without a view; the tests use row 0 to send the location
     * and row 3 to open the SIM settings.
     */
    private void drawerItem(int position) {
        activity.drawerList.performItemClick(null, position, position);
        idle(100);
    }

    private void clickAlert(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle(100);
    }

    /**
     * The settings dialog's positive button stands for one SIM and its negative button for two,
     * which simtab stores as num 1 or 2.
     */
    private void chooseSims(int count) {
        drawerItem(3);
        clickAlert(count == 1 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
    }

    /**
     * Fills the field in the latest dialog before pressing the given button, so the click reads
     * the new number.
     */
    private void typeAndPress(String number, int field, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(number);
        dialog.findViewById(button).performClick();
        idle(100);
    }

    private ShadowSmsManager.TextSmsParams lastSms(SmsManager manager) {
        return shadowOf(manager).getLastSentTextMessageParams();
    }

    @Test
    public void simSettingsStoreTheChoiceAndEditAsksAgain() {
        start();
        chooseSims(1);
        assertEquals("[1]", rows(activity, "SELECT num FROM simtab").toString());
        drawerItem(3);
        // Editing asks again: this positive click leads to a second dialog, whose negative answer
        // stores 2.
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        clickAlert(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[2]", rows(activity, "SELECT num FROM simtab").toString());
    }

    @Test
    public void oneSimSendsMyLocationStoresItAndReportsSentAndDelivered() throws Exception {
        start();
        chooseSims(1);
        drawerItem(0);
        typeAndPress("09123456789", R.id.number_edit_text, R.id.send_button);
        ShadowSmsManager.TextSmsParams sms = lastSms(SmsManager.getDefault());
        assertEquals("09123456789", sms.getDestinationAddress());
        // No location fix is given here, so both coordinates in the text read 0.0, after the
        // "!#@$" prefix and around the "*" separator.
        assertEquals("!#@$0.0*0.0", sms.getText());
        // The send is stored at once with sent 3, before any report comes back.
        assertEquals("[09123456789|3]", rows(activity, "SELECT phone, sent FROM smstab").toString());

        // Firing both pending intents with RESULT_OK plays the sent and delivered reports, which
        // show the two toasts and change the stored row's sent to 2.
        sms.getSentIntent().send(Activity.RESULT_OK);
        sms.getDeliveryIntent().send(Activity.RESULT_OK);
        idle(100);
        assertTrue(ShadowToast.showedToast("پیغام ارسال شد"));
        assertTrue(ShadowToast.showedToast("پیغام توسط گیرنده دریافت شد"));
        assertTrue(activity.smsSent);
        assertEquals("[09123456789|2]", rows(activity, "SELECT phone, sent FROM smstab").toString());
        // The next send is stored by its own result, not the last one's.
        drawerItem(0);
        typeAndPress("09123456789", R.id.number_edit_text, R.id.send_button);
        // A second send adds its own row with 3, while the first row keeps 2.
        assertEquals("[09123456789|2, 09123456789|3]", rows(activity, "SELECT phone, sent FROM smstab").toString());
    }

    @Test
    public void aWrongNumberIsRejected() {
        start();
        chooseSims(1);
        drawerItem(0);
        // Ten digits, one short of the number accepted above, are refused with a toast; no message
        // is sent and nothing is stored.
        typeAndPress("0912345678", R.id.number_edit_text, R.id.send_button);
        assertTrue(ShadowToast.showedToast("گیرنده نامعتبر است"));
        assertNull(lastSms(SmsManager.getDefault()));
        assertTrue(rows(activity, "SELECT phone FROM smstab").isEmpty());
    }

    @Test
    public void radialSendToAPickedContact() {
        // Registers ContactsStandIn for the contacts authority and a resolvable picker for
        // ACTION_PICK. The picker button then finds an activity to start, and the returned contact
        // URI can be read.
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        Intent pick = new Intent(Intent.ACTION_PICK).setType(ContactsContract.Contacts.CONTENT_TYPE);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "Picker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(pick, picker);
        start();
        chooseSims(1);
        tapMap(31.8940, 54.3705, 0, 0);
        chooseMenuItem(1, -1);
        ShadowDialog.getLatestDialog().findViewById(R.id.contact_picker_button).performClick();
        // Returns contact id 7 to the request that the picker button started; the activity then
        // reads that contact's number into phoneText.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals(ContactsStandIn.NUMBER, activity.phoneText.getText().toString());
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        ShadowSmsManager.TextSmsParams sms = lastSms(SmsManager.getDefault());
        assertEquals(ContactsStandIn.NUMBER, sms.getDestinationAddress());
        // The text carries the tapped point, latitude then longitude, as lastPoint holds them.
        assertEquals("!#@$" + activity.lastPoint.a + "*" + activity.lastPoint.b_3, sms.getText());
    }

    @Test
    public void twoSimsSendThroughSimTwoOrSimOne() {
        SubscriptionManager subscriptions = RuntimeEnvironment.getApplication()
                .getSystemService(SubscriptionManager.class);
        // Two active subscriptions, ids 11 and 12 in slots 0 and 1, give the screen two SIMs to
        // send through.
        shadowOf(subscriptions).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        start();
        chooseSims(2);
        tapMap(31.8940, 54.3705, 0, 0);
        chooseMenuItem(1, -1);
        typeAndPress("09123456789", R.id.number_edit_text2, R.id.send_button2);
        // send_button2 sends through subscription 12, the second slot, and nothing goes through
        // the default manager.
        assertEquals("09123456789", lastSms(SmsManager.getSmsManagerForSubscriptionId(12)).getDestinationAddress());
        assertNull(lastSms(SmsManager.getDefault()));

        chooseMenuItem(1, -1);
        typeAndPress("09120000000", R.id.number_edit_text2, R.id.share_button);
        // share_button sends through the default manager instead.
        assertEquals("09120000000", lastSms(SmsManager.getDefault()).getDestinationAddress());
        // Both sends are stored in order, the second still at 3.
        assertEquals("[09123456789|2, 09120000000|3]", rows(activity, "SELECT phone, sent FROM smstab").toString());
    }

    /**
     * Builds an SMS-DELIVER PDU from a sender made only of digits and a body encoded as UCS-2. The
     * sender's length byte counts digits, and the digits are packed two to a byte, low nibble
     * first, with F padding an odd count, so "0912" becomes 0x90, 0x21.
     */
    static byte[] pdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER
        out.write(from.length());
        out.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0x00); // protocol
        out.write(0x08); // UCS-2
        out.write(new byte[] { 0x62, 0x21, 0x31, 0x21, 0, 0, 0 }, 0, 7);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The length byte is the body's byte count in UTF-16BE, so "hi" gives 4; a body longer
        // than 255 bytes would not fit in it.
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /**
     * Wraps one PDU in an SMS_RECEIVED intent with the pdus and format extras that a receiver
     * reads.
     */
    static Intent received(String from, String body) {
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { pdu(from, body) }).putExtra("format", "3gpp");
    }
}
