/*
 * Tests for the menu pages that show server content or send forms: the inbox, support and
 * biography pages, the booking and sign-up forms, and sharing. Forms are filled by setting
 * EditText text and pressing submit. A refused submit shows as the field's error or as a toast. An
 * accepted one shows in the requests the backend records, whose fields are read back, as with the
 * party type and the device id.
 */
package com.vellarel.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.AppTest;
import com.vellarel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuPagesTest extends AppTest {

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    /**
     * Sets the whole value at once instead of typing keys.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * Reads the error that validation set on the field, which is null when it set none.
     */
    private CharSequence error(int id) {
        return ((EditText) view(id)).getError();
    }

    @Test
    public void inboxListsTheNotifications() {
        leaveWhileLoading(R.id.Inbox, "notifications");
        openMenuTile(R.id.Inbox);
        RecyclerView list = list(R.id.rv_inbox);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Party on Friday", ((TextView) row(list, 1, R.id.tv_comment)).getText().toString());
    }

    @Test
    public void supportShowsItsPageAndBiographyItsText() {
        leaveWhileLoading(R.id.Support, "Pages/support");
        openMenuTile(R.id.Support);
        WebView page = (WebView) view(R.id.webView);
        waitUntil("the support page loads", () -> "http://musicapp.example/page/support".equals(shadowOf(page).getLastLoadedUrl()));

        leaveWhileLoading(R.id.biography, "biography");
        openMenuTile(R.id.biography);
        waitUntil("the biography shows", () -> ((TextView) view(R.id.tv_more)).getText().toString().startsWith("Started spinning records"));
    }

    /** Opens a picker by tapping its field, then presses its OK, keeping what it offers. */
    private void pick(int field) {
        // Both the date and the time field are looked up under the tag Datepickerdialog. OK is
        // pressed without changing anything, so each field receives whatever its picker offers
        // first.
        view(field).performClick();
        idle();
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    @Test
    public void aBookingIsSentAndAnEmptyFieldOrABadEmailIsRefused() {
        openMenuTile(R.id.bookings);
        // Checked before any input: opening the form must not put the focus on either picker
        // field.
        assertTrue("the date field does not take the focus", !view(R.id.edt_date).hasFocus() && !view(R.id.edt_time).hasFocus());
        // The empty form is refused with the full name field's error.
        view(R.id.btn_submit).performClick();
        assertEquals("Please Enter Full Name", error(R.id.et_booking_details1));

        type(R.id.et_booking_details1, "Ana Diaz");
        // An 11-digit phone is refused, and the 10-digit one typed after it is accepted.
        type(R.id.et_booking_details2, "55512345678");
        view(R.id.btn_submit).performClick();
        assertEquals("Please Enter Valid Phone Number", error(R.id.et_booking_details2));
        type(R.id.et_booking_details2, "5551234567");
        // The address without a domain ending is refused, and the same address with .com typed
        // later is accepted.
        type(R.id.et_booking_details3, "ana@example");
        view(R.id.btn_submit).performClick();
        assertEquals("Please Enter valid Email", error(R.id.et_booking_details3));

        type(R.id.et_booking_details3, "ana@example.com");
        pick(R.id.edt_date);
        pick(R.id.edt_time);
        // The picked values must read as a four-digit year, month and day split by slashes, and as
        // two-digit hours and minutes.
        assertTrue(((EditText) view(R.id.edt_date)).getText().toString().matches("\\d{4}/\\d{2}/\\d{2}"));
        assertTrue(((EditText) view(R.id.edt_time)).getText().toString().matches("\\d{2}:\\d{2}"));
        type(R.id.et_booking_details6, "Ocean Drive 1");
        type(R.id.et_booking_details7, "Miami");
        type(R.id.et_booking_details8, "FL");
        type(R.id.et_booking_details9, "33139");
        type(R.id.et_booking_details10, "USA");
        ((CheckBox) view(R.id.cb_lounge)).setChecked(true);
        view(R.id.btn_submit).performClick();
        waitUntil("the answer shows", () -> "Thank you Ana Diaz, we received your request".equals(ShadowToast.getTextOfLatestToast()));
        // Checking cb_lounge sends Lounge as the party type, and a successful submit empties the
        // form.
        assertEquals("Lounge", backend.bookings.get(0).get("party_type").getAsString());
        assertEquals("", ((EditText) view(R.id.et_booking_details1)).getText().toString());

        // the cleared form has no party type until a box is checked again
        for (int field : new int[]{R.id.et_booking_details1, R.id.edt_date, R.id.edt_time, R.id.et_booking_details6,
                R.id.et_booking_details7, R.id.et_booking_details8, R.id.et_booking_details9, R.id.et_booking_details10})
            type(field, "2030/01/01");
        // The loop above filled every other field with the same text and the email gets a real
        // address. The refusal expected next is therefore the missing party type, and
        // backend.bookings must stay at one entry.
        type(R.id.et_booking_details3, "ana@example.com");
        view(R.id.btn_submit).performClick();
        waitUntil("the party type is asked for", () -> "please select party type".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.bookings.size());
    }

    @Test
    public void signUpIsSentAndRefusedWhenAFieldIsEmpty() {
        openMenuTile(R.id.contact_us);
        // Contact us and the signup tile both lead to FragmentSignUp.
        assertTrue("Contact us opens the form", shown() instanceof FragmentSignUp);
        openMenuTile(R.id.signup);
        type(R.id.et_name, "Ana Diaz");
        type(R.id.et_email, "ana@example.com");
        view(R.id.btn_submit).performClick();
        idle();
        // A missing phone must show its error, and nothing may reach backend.signups.
        assertEquals("Please Enter Phone Number", error(R.id.et_phone));
        assertTrue(backend.signups.isEmpty());

        type(R.id.et_phone, "5551234567");
        view(R.id.btn_submit).performClick();
        waitUntil("the answer shows", () -> "Thank you Ana Diaz, we received your request".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-up carries the device id as u_id.
        assertEquals(DEVICE, backend.signups.get(0).get("u_id").getAsString());
    }

    @Test
    public void shareOffersTheAppsLink() {
        openMenuTile(R.id.share_app);
        // The share text has to be loaded before the button is pressed.
        waitUntil("the link shows", () -> ((TextView) view(R.id.tv_share)).getText().length() > 0);
        view(R.id.btn_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The started activity is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Listen with us: http://musicapp.example/page/app", send.getStringExtra(Intent.EXTRA_TEXT));
        // One tap must start exactly one activity, so nothing else is left queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
