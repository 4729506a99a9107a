/*
 * Shows the splash layout for two seconds and then hands off to HomeActivity, while it records the
 * device identity in Prefs. During onCreate it stores the Settings.Secure ANDROID_ID as "user_id"
 * and a Firebase instance token as "gcm", and subscribes to the "Music_news" topic. It also asks
 * for the token asynchronously, so a completed request can write "gcm" again. registerUser builds
 * a JSON body from those stored values and posts it through RestClient, with a callback that
 * parses the reply into a local and keeps nothing.
 */
package com.vellarel.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.SingletonCueClass;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Device id read from Settings.Secure in onCreate; registerUser only logs it, because the
     * request body takes "user_id" from Prefs instead.
     */
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The handler is created on the main thread, so after 2000 ms the Runnable starts
        // HomeActivity there; finish() closes the splash so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);

        SingletonCueClass.getInstance().setPojoCueArrayList();


        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed token request leaves "gcm" as it was written synchronously
                        // below.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        String newToken = Objects.requireNonNull(task.getResult()).getToken();
                        Log.d("mytag", "Refreshed token: " + newToken);
                        Prefs.getPrefInstance().setValue(SplashActivity.this, "gcm", newToken);

                    }
                });

        // Synchronous read of the current token, stored next to the device id; the listener above
        // may later overwrite "gcm" with its own result.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic("Music_news");
        Log.d("mytag", "Refreshed token: " + refreshedToken);
        android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Prefs.getPrefInstance().setValue(SplashActivity.this, "user_id", android_id);
        Prefs.getPrefInstance().setValue(SplashActivity.this, "gcm", refreshedToken);


    }

    private void registerUser() {

        RestClient restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onNetworkError(String errorMessage) {

            }
        });

        JSONObject body = new JSONObject();

        try {
            // Empty string when no device id has been stored under "user_id" yet.
            body.put("u_id", Prefs.getPrefInstance().getValue(this, "user_id", ""));
            body.put("gcm_id", FirebaseInstanceId.getInstance().getToken());
            body.put("device", "android");

            Log.d("mytag", "DeviceID" + android_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        restClient.doPostRequest(this, "http://api.example/musicapp/api/add_user", body.toString());
    }
}
