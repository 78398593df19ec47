/*
 * Sign-in form that prefills name, address and phone from Prefs and validates the input on submit.
 * Once the input is valid, it stores the user name, gender and a logged-in flag, then shows the
 * interstitial and launches StartActivity. Checks run in a fixed order: a 10-character phone, then
 * the address field matched as an email, then empty-field and gender checks. The three raw fields
 * are written to Prefs as soon as the phone and email checks pass, before the name and gender
 * checks. A later failure therefore still leaves them saved for the next prefill.
 */
package com.ralbelia.jmsctun;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adkit.core.ads.interstitial.InterstitialAd;
import adkit.core.ads.listener.AdListener;
import adkit.core.ads.nativead.NativeAd;

import com.hk.smartads.utils.ActivityLauncher;
import com.hk.smartads.utils.Prefs;

public class SignInActivity extends AppCompatActivity {

    EditText nameInput, addressInput, phoneInput;
    RadioGroup genderGroup;
    RadioButton femaleButton, maleButton;
    Button submitButton;
    NativeAd nativeAds;
    InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        nativeAds = new NativeAd(this);
        nativeAds.attach(findViewById(R.id.adViewContainer));
        nativeAds.load();
        interstitialAds = new InterstitialAd(this);

        nameInput = findViewById(R.id.et_name);
        addressInput = findViewById(R.id.et_add);
        phoneInput = findViewById(R.id.et_phone);
        genderGroup = findViewById(R.id.rg_sex);
        maleButton = findViewById(R.id.rb_male);
        femaleButton = findViewById(R.id.rb_female);

        String name = Prefs.getString("name");
        String add = Prefs.getString("add");
        String phone = Prefs.getString("phone");

        // Address and phone are restored only when the saved name is non-empty.
        if (!name.equals("")) {
            nameInput.setText(name);
            addressInput.setText(add);
            phoneInput.setText(phone);
        }
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String email = addressInput.getText().toString();
                String phone = phoneInput.getText().toString();

                // String length counts characters, so any 10-character input passes this step,
                // digits or not.
                if (phone.length() == 10) {

                    if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {

                        Prefs.putString("name", name);
                        Prefs.putString("add", email);
                        Prefs.putString("phone", phone);
                        if (name.equals("")) {
                            Toast.makeText(SignInActivity.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
                        } else if (email.equals("")) {
                            Toast.makeText(SignInActivity.this, "Please enter your Address.", Toast.LENGTH_SHORT).show();
                        } else if (phone.equals("")) {
                            Toast.makeText(SignInActivity.this, "Please enter your Phone.", Toast.LENGTH_SHORT).show();
                        } else if (genderGroup.getCheckedRadioButtonId() == -1) {
                            Toast.makeText(SignInActivity.this, "Please select gender.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The name is stored a second time under PrefKeys.userNameKey. Gender
                            // falls to female for any checked id other than rb_male.
                            Prefs.putString(PrefKeys.userNameKey, nameInput.getText().toString());
                            if (genderGroup.getCheckedRadioButtonId() == R.id.rb_male) {
                                Prefs.putString(PrefKeys.genderKey, "male");
                            } else {
                                Prefs.putString(PrefKeys.genderKey, "female");
                            }
                            Prefs.putBoolean(PrefKeys.loggedInKey, true);

                            interstitialAds.show(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // The launch is posted 100 ms after the ad closes or fails, on
                                    // a Handler tied to the looper of the thread running this
                                    // callback.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ActivityLauncher.launch(SignInActivity.this, StartActivity.class, true);
                                        }
                                    }, 100);
                                }

                                @Override
                                public void onAdFailed() {
                                    super.onAdFailed();
                                    onAdClosed();
                                }
                            });
                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(SignInActivity.this, "Please enter valide phonember.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
