/*
 * Shows a booking form with a party type, contact details, a date and time, and an address, and
 * posts it as JSON to the booking endpoint. The four party checkboxes behave as a single choice,
 * and the label of that choice is kept in partyType. The date and time fields open material
 * pickers from both click and focus events. The fragment sets itself as the pickers' listener, so
 * onDateSet and onTimeSet write the chosen values back as yyyy/MM/dd and HH:mm. VarifyData checks
 * every field. If all pass, it calls submitData, which runs the POST on a background task and
 * clears the form when the status is 1. Otherwise it marks the first field that failed.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements both picker listener interfaces so that timePick and datePick can route the picked
 * values back into this fragment.
 */
public class FragmentBooking extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private Button btnSubmit;
    private ProgressDialog mProgressDialog;

    private CheckBox cb_night_club, cb_lounge, cb_festival, cb_private_function;
    private EditText et_name, et_number, et_email, edt_date, edt_time, et_address, et_city, et_state, et_zipCode, et_country;

    /**
     * Holds the label of the most recently checked party box, such as "Lounge". It is null until
     * any box has been checked.
     */
    String partyType = null;
    RelativeLayout rl_fragments_bottom_player;

    public FragmentBooking(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_booking_dj, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        // Unlike the header, the bottom player bar is hidden while the form is shown.
        rl_fragments_bottom_player.setVisibility(View.GONE);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        TextView name_fragment = rl_fragments_header.findViewById(R.id.name_fragment);
        name_fragment.setVisibility(View.VISIBLE);
        // The header font is loaded from assets each time the view is created.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        name_fragment.setTypeface(font);
        name_fragment.setText("Bookings");
        ImageView logo = rl_fragments_header.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);

        init();
        listner();
        return rootView;
    }

    private void init() {

        cb_night_club = (CheckBox) rootView.findViewById(R.id.cb_night_club);
        cb_lounge = (CheckBox) rootView.findViewById(R.id.cb_lounge);
        cb_festival = (CheckBox) rootView.findViewById(R.id.cb_festival);
        cb_private_function = (CheckBox) rootView.findViewById(R.id.cb_private_function);

        et_name = rootView.findViewById(R.id.et_booking_details1);
        et_number = rootView.findViewById(R.id.et_booking_details2);
        et_email = rootView.findViewById(R.id.et_booking_details3);
        edt_date = rootView.findViewById(R.id.edt_date);
        edt_time = rootView.findViewById(R.id.edt_time);
        et_address = rootView.findViewById(R.id.et_booking_details6);
        et_city = rootView.findViewById(R.id.et_booking_details7);
        et_state = rootView.findViewById(R.id.et_booking_details8);
        et_zipCode = rootView.findViewById(R.id.et_booking_details9);
        et_country = rootView.findViewById(R.id.et_booking_details10);

        // The date and time fields open their pickers from both a click and a focus gain, so the
        // picker appears whether or not the tap also moves focus into the field.
        edt_time.setOnClickListener(FragmentBooking.this);// listner for time picker button
        edt_time.setOnFocusChangeListener(FragmentBooking.this);

        edt_date.setOnClickListener(FragmentBooking.this); // listner for date picker button
        edt_date.setOnFocusChangeListener(FragmentBooking.this);

        btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    private void listner() {
        // Validation and submission run only from this button; editing the fields alone never
        // sends anything.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VarifyData();
            }
        });

        // These four listeners make the checkboxes act as one choice. Checking a box records its
        // label and unchecks the other three. Those three then fire with isChecked false, and that
        // path does nothing, so the new label stays. For example, checking Festival while Lounge
        // is checked sets partyType to "Festival" and clears Lounge.
        cb_private_function.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    partyType = "Private Function";
                    cb_festival.setChecked(false);
                    cb_lounge.setChecked(false);
                    cb_night_club.setChecked(false);
                }
            }
        });

        cb_festival.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    partyType = "Festival";
                    cb_private_function.setChecked(false);
                    cb_lounge.setChecked(false);
                    cb_night_club.setChecked(false);
                }
            }
        });
        cb_lounge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    partyType = "Lounge";
                    cb_festival.setChecked(false);
                    cb_private_function.setChecked(false);
                    cb_night_club.setChecked(false);
                }
            }
        });
        cb_night_club.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    partyType = "Night Club";
                    cb_festival.setChecked(false);
                    cb_lounge.setChecked(false);
                    cb_private_function.setChecked(false);
                }
            }
        });
    }

    /**
     * Reads every field and submits only when every check passes. Otherwise only the first failing
     * field, in the same order as the combined check, gets an error and the focus.
     */
    private void VarifyData() {
        // Falls back to an empty string when no user id is stored, which makes the combined check
        // below fail.
        String u_id = Prefs.getPrefInstance().getValue(context, "user_id", "");
        String full_name = et_name.getText().toString();
        String phone_no = et_number.getText().toString();
        String email = et_email.getText().toString();
        String date = edt_date.getText().toString();
        String time = edt_time.getText().toString();
        String address = et_address.getText().toString();
        String city = et_city.getText().toString();
        String state = et_state.getText().toString();
        String zip = et_zipCode.getText().toString();
        String country = et_country.getText().toString();
        // partyType keeps the last box checked even after it is unchecked, so it counts only while a box is checked.
        String party_type = cb_private_function.isChecked() || cb_festival.isChecked() || cb_lounge.isChecked() || cb_night_club.isChecked() ? partyType : null;

        // The phone number is optional: isValidofficephone accepts an empty value, but a value
        // that is given must be exactly 10 digits. For example, "" passes, "98765" fails, and
        // "9876543210" passes.
        if (!u_id.isEmpty() && !full_name.isEmpty() && isValidofficephone(phone_no)&& !email.isEmpty()&&isValidEmail(email)&& !date.isEmpty() && !time.isEmpty() && !address.isEmpty() && !city.isEmpty() && !state.isEmpty() && !zip.isEmpty() && !country.isEmpty() && party_type != null) {
            Utils.getInstance().d(u_id + "\n" + full_name + "\n" + phone_no + "\n" + email + "\n" + date + "\n" + time + "\n" + address + "\n" + city + "\n" + state + "\n" + zip + "\n" + country + "\n" + party_type);
            submitData(u_id, full_name, phone_no, email, date, time, address, city, state, zip, country, party_type);
        } else {

            // Only one branch of this chain runs, so the user fixes one field per tap of submit.
            if (full_name.isEmpty()) {
                et_name.setError("Please Enter Full Name");
                et_name.requestFocus();
            }else if (!isValidofficephone(phone_no)) {
                et_number.setError("Please Enter Valid Phone Number");
                et_number.requestFocus();
            }else if (email.isEmpty()) {
                et_email.setError("Please Enter Email");
                et_email.requestFocus();
            }else if (Utils.getInstance().isValidEmail(email)==false) {
                et_email.setError("Please Enter valid Email");
                et_email.requestFocus();
            } else if (date.isEmpty()) {
                edt_date.setError("Please Enter valid Date");
                edt_date.requestFocus();
            } else if (time.isEmpty()) {
                edt_time.setError("Please Enter Time");
                edt_time.requestFocus();
            } else if (address.isEmpty()) {
                et_address.setError("Please Enter Address");
                et_address.requestFocus();
            } else if (city.isEmpty()) {
                et_city.setError("Please Enter City");
                et_city.requestFocus();
            } else if (state.isEmpty()) {
                et_state.setError("Please Enter State");
                et_state.requestFocus();
            } else if (zip.isEmpty()) {
                et_zipCode.setError("Please Enter Zip Code");
                et_zipCode.requestFocus();
            } else if (country.isEmpty()) {
                et_country.setError("Please Enter Country");
                et_country.requestFocus();
            } else if (party_type == null || party_type.isEmpty()) {
                Utils.getInstance().toast(getActivity(), "please select party type");
            }
        }
    }

    /**
     * Sends the form as one JSON object to the booking endpoint. The key names are the ones the
     * request body uses: user_id, name, mob_no, email, date, time, address, city, state, zip,
     * country and party_type.
     */
    private void submitData(String u_id, String full_name, String phone_no, String email, String date, String time, String address, String city, String state, String zip, String country, String party_type) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", u_id);
                    jsonObject.put("name", full_name);
                    jsonObject.put("mob_no", phone_no);
                    jsonObject.put("email", email);
                    jsonObject.put("date", date);
                    jsonObject.put("time", time);
                    jsonObject.put("address", address);
                    jsonObject.put("city", city);
                    jsonObject.put("state", state);
                    jsonObject.put("zip", zip);
                    jsonObject.put("country", country);
                    jsonObject.put("party_type", party_type);
                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    String url = "https://api.example/djapp/api/booking";

                    // The response text is returned to onPostExecute. Any exception falls through
                    // to the null return below.
                    return WebInterface.getInstance().doPostRequest(url, jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before parsing, so it closes on every outcome, including
                // a null response.
                mProgressDialog.dismiss();
                try {
                    // A null or unparsable response throws here and is only printed, so the user
                    // sees no message and the form keeps its input.
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // Status "1" shows the server message and resets the form. Status "0" shows
                    // the message but keeps the input so it can be corrected. Any other status
                    // shows nothing.
                    if (status.equals("1")) {
                        Utils.getInstance().toast(getActivity(), jsonObject.getString("msg"));
                        clearAll();
                    }
                    if (status.equals("0")) {
                        Utils.getInstance().toast(getActivity(), jsonObject.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Resets every field and all four party boxes. Unchecking the boxes leaves partyType holding
     * its old label, but VarifyData ignores that label until a box is checked again.
     */
    public void clearAll() {
        et_name.requestFocus();
        et_name.getText().clear();
        et_number.getText().clear();
        et_email.getText().clear();
        edt_date.getText().clear();
        edt_time.getText().clear();
        et_address.getText().clear();
        et_city.getText().clear();
        et_state.getText().clear();
        et_zipCode.getText().clear();
        et_country.getText().clear();
        cb_private_function.setChecked(false);
        cb_festival.setChecked(false);
        cb_lounge.setChecked(false);
        cb_night_club.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_date:
                edt_date.setError(null);
                datePick(v.getId());
                break;

            case R.id.edt_time:
                edt_time.setError(null);
                String dateSelected = edt_date.getText().toString().trim();
                // b is true when no date has been picked, so timePick limits the time only when a
                // date exists.
                boolean b = dateSelected.equals(null) || dateSelected.equals("");
                timePick(v.getId(), !b);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus loss is ignored; only gaining focus opens a picker.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.edt_date:
                    edt_date.setError(null);
                    datePick(v.getId());
                    break;

                case R.id.edt_time:
                    edt_time.setError(null);
                    String dateSelected = edt_date.getText().toString().trim();
                    boolean b = dateSelected.equals(null) || dateSelected.equals("");
                    timePick(v.getId(), !b);
                    break;
            }
        }
    }

    private boolean isValidphone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.length() == 10 && TextUtils.isDigitsOnly(phone);
    }

    /**
     * Empty is accepted, which makes the phone number optional. A non-empty value must be exactly
     * 10 characters, all of them digits.
     */
    private boolean isValidofficephone(String phone) {
        return TextUtils.isEmpty(phone) || !TextUtils.isEmpty(phone) && phone.length() == 10 && TextUtils.isDigitsOnly(phone);
    }

    /**
     * Requires a non-empty value that fully matches Android's EMAIL_ADDRESS pattern.
     */
    private static boolean isValidEmail(String s) {
        return (!TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches());
    }


    /**
     * Opens a 24-hour time picker set to the current time. When the chosen date is today, the
     * earliest selectable time is one minute from now. The carry works like this: at 14:59,
     * MINUTE+1 is 60, so the hour becomes 14+60/60 = 15 and the minute 60%60 = 0, giving 15:00.
     */
    private void timePick(int viewId, boolean checkDateSelected) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                (TimePickerDialog.OnTimeSetListener) context,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        if (checkDateSelected) {
            String dateSelected = edt_date.getText().toString().trim();
            // This uses the same yyyy/MM/dd pattern that onDateSet writes, so the two strings can
            // be compared directly.
            String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
            if (dateSelected.equals(today)) {
                tpd.setMinTime(now.get(Calendar.HOUR_OF_DAY) + (now.get(Calendar.MINUTE) + 1) / 60, (now.get(Calendar.MINUTE) + 1) % 60, now.get(Calendar.SECOND));
            }
        }
        // The listener given to newInstance is replaced by this fragment below, so the picked time
        // arrives in onTimeSet.
        tpd.show(getFragmentManager(), "Datepickerdialog");
        // The dialog closes when the host pauses instead of staying open across the pause.
        tpd.dismissOnPause(true);
        tpd.setOnTimeSetListener(this);
    }

    private void datePick(int viewId) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (DatePickerDialog.OnDateSetListener) context,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Blocks days before today.
        dpd.setMinDate(Calendar.getInstance());
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.dismissOnPause(true);
        dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The time is cleared whenever the date changes, because the earliest allowed time depends
        // on the date. A time picked for a later day could fall before the limit timePick sets for
        // today.
        edt_time.setText(null);
        // monthOfYear is zero-based, like the Calendar.MONTH value the picker was opened with. For
        // example, month 0, day 5 in year Y gives Y/01/05.
        int month = monthOfYear + 1;
        String day = "";
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        String monthStr = "";
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = "" + month;
        }
        // The yyyy/MM/dd text is what timePick compares against today and what is sent as date.
        edt_date.setText(year + "/" + monthStr + "/" + day);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String houreOfDay2 = "", minute2 = "";
        if (hourOfDay < 10) {
            houreOfDay2 = "0" + hourOfDay;
        } else {
            houreOfDay2 = "" + hourOfDay;
        }
        if (minute < 10) {
            minute2 = "0" + minute;
        } else {
            minute2 = "" + minute;
        }
        edt_time.setText(houreOfDay2 + ":" + minute2);
    }
}
