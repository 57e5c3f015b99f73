/*
 * Gates the app behind a four-digit numeric passcode stored in the "MY_PREFS" preferences, and
 * also lets the user create or change that code. onCreate reads the stored code; with none stored
 * and no change requested, it routes straight on. Otherwise the keypad listeners append digits to
 * answerText, and the done listener either collects a new code twice (an entry, then a
 * confirmation) or checks the entry against the stored code. A null passcode field selects the
 * create path everywhere, so onCreate must settle it before any button is pressed. On success the
 * screen routes to help_us, BeforeMain or DirectActivity and finishes.
 */
package com.app.whatsweb.saverstatus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.whatsweb.saverstatus.config.help_us;
import com.app.whatsweb.saverstatus.utils.PackageUtils;
import com.app.whatsweb.saverstatus.whats_direct.DirectActivity;
import com.hbb20.CountryCodePicker;

public class PasscodeActivity extends AppCompatActivity {
  LinearLayout button1, button2, button3, button4, button5, button6;
  LinearLayout button7, button8, button9, button0, doneButton, clearButton;
  TextView answerText,passcodeText;
  /**
   * Overwritten in onCreate with the stored value, or with null when none is stored. Null means
   * the keypad is in create mode; a non-null value is the code the entry must match.
   */
  String passcode = "";
  /**
   * Holds the first entry while a code is being created. It stays set after a mismatch, so a
   * failed confirmation asks only for the confirmation again, not for a new first entry.
   */
  String confirmPasscode = null;
  /**
   * Every number button enforces this digit limit, and in create mode the done button needs
   * exactly this length.
   */
  Integer maxLength = 4;
  /**
   * True when the activity is started with the ChangePasscode extra. It forces create mode, skips
   * routing after the code is saved, and lets back close the screen normally.
   */
  boolean changePasscode = false;
  boolean passcodeSet = false;
  SharedPreferences settingsPrefs;
    CountryCodePicker countryPicker;
    AlertDialog.Builder alertBuilder;

  private void bindViews() {
    answerText = findViewById(R.id.txt_answer);
    passcodeText = findViewById(R.id.txt_passcode_text);
    button1 = findViewById(R.id.btn_calc_1);
    button2 = findViewById(R.id.btn_calc_2);
    button3 = findViewById(R.id.btn_calc_3);
    button4 = findViewById(R.id.btn_calc_4);
    button5 = findViewById(R.id.btn_calc_5);
    button6 = findViewById(R.id.btn_calc_6);
    button7 = findViewById(R.id.btn_calc_7);
      button8 = findViewById(R.id.btn_calc_8);
      button9 = findViewById(R.id.btn_calc_9);
    button0 = findViewById(R.id.btn_calc_0);
    doneButton = findViewById(R.id.btn_calc_done);
    clearButton = findViewById(R.id.btn_calc_clear);
  }

  @Override
  public void onBackPressed() {
    // While locking, back launches the home screen instead of finishing this activity, so back
    // cannot dismiss the lock and the lock is still underneath when the user returns.
    if (!changePasscode) {
      Intent homeIntent = new Intent(Intent.ACTION_MAIN);
      homeIntent.addCategory(Intent.CATEGORY_HOME);
      homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(homeIntent);
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // The status bar colour is set only on API 23 and above, where Context.getColor(int) exists.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              //status bar background color
              window.setStatusBarColor(getColor(R.color.colorPrimaryDark));
          }
      }
    setContentView(R.layout.activity_passcode);
    bindViews();

    if (getIntent().hasExtra("ChangePasscode")) {
      changePasscode = getIntent().getBooleanExtra("ChangePasscode",false);
    }

      countryPicker = findViewById(R.id.ccp_passcode);
      // Read only for the help_us_status flag that decides which screen comes next.
      settingsPrefs = getSharedPreferences("AppSettings", MODE_PRIVATE);

    SharedPreferences sharedPreferences = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
    passcode = sharedPreferences.getString("Passcode",null);
    passcodeSet = sharedPreferences.getBoolean("SetPasscode",false);

    // No passcode configured: skip the lock screen
    if (!passcodeSet && !changePasscode && passcode == null) {
          // Routing rule, repeated twice in the done handler and to be kept in step with those
          // copies: go to help_us when help_us_status is "1", com.whatsapp is installed and the
          // picker's country code is not "DO". Otherwise go to BeforeMain when any of the six
          // listed packages is installed, else to DirectActivity.
          Intent intent = null;
          if(settingsPrefs.getString("help_us_status", "0").equals("1") && PackageUtils.isPackageInstalled("com.whatsapp", getPackageManager()) && !countryPicker.getSelectedCountryNameCode().equals("DO")){
              intent = new Intent(getApplicationContext(), help_us.class);
          }
          else {
              String whats = "com.whatsapp";
              String whatsbussiness = "com.whatsapp.w4b";
              String originalfacebook = "com.facebook.katana";
              String facebookkLite = "com.facebook.lite";
              String messenger="com.facebook.orca";
              String messengerLite="com.facebook.mlite";
              intent = new Intent();
              // Example: with the flag at "0" and only com.facebook.lite installed, the help_us
              // test fails, and this scan finds a match and picks BeforeMain.
              if (PackageUtils.isPackageInstalled(whats, getPackageManager()) ||
                      PackageUtils.isPackageInstalled(whatsbussiness, getPackageManager()) ||
                      PackageUtils.isPackageInstalled(originalfacebook, getPackageManager()) ||
                      PackageUtils.isPackageInstalled(facebookkLite, getPackageManager()) ||
                      PackageUtils.isPackageInstalled(messenger, getPackageManager()) ||
                      PackageUtils.isPackageInstalled(messengerLite, getPackageManager())) {
                  intent.setClass(getApplicationContext(), BeforeMain.class);
              } else {
                  intent.setClass(getApplicationContext(), DirectActivity.class);
              }
          }
          startActivity(intent);
          // Finishing keeps this screen out of the back stack once the next screen has started.
          finish();
          return;
    }

    // With no stored code, this point is reached only when SetPasscode is true or a change was
    // requested. Both cases show the create prompt and the instruction dialog.
    if (passcode == null) {
      passcodeText.setVisibility(View.VISIBLE);
      passcodeText.setText(getString(R.string.create_password_text));
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(getString(R.string.instruction_title))
                .setMessage(getString(R.string.instruction_description))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    if (changePasscode) {
      // Clearing the loaded code switches the done handler to its create path, so the next two
      // entries become the new code.
      passcode = null;
      passcodeText.setVisibility(View.VISIBLE);
      passcodeText.setText(getString(R.string.create_password_text));
    }

    answerText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Length gates the done button only in create mode, where it is enabled at exactly four
        // digits: "123" keeps it disabled and "1234" enables it. In verify mode the done handler
        // itself ignores empty input.
        if (passcode == null) {
          if(editable.length() == maxLength){
            doneButton.setEnabled(true);
          }else {
            doneButton.setEnabled(false);
          }
        }
      }
    });

    button1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each digit button reads the current entry, appends its digit only while the entry is
        // shorter than maxLength, and otherwise ignores the press. The handlers below differ only
        // in the digit they append.
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength){
          ans += "1";
        }
        else return;
        answerText.setText(ans);
      }
    });

    button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength){
          ans += "2";
        }
        else return;
        answerText.setText(ans);
      }
    });

    button3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength) {
          ans += "3";
        }
        else return;
        answerText.setText(ans);
      }
    });

    button4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength){
          ans += "4";
        }
        else return;
        answerText.setText(ans);
      }
    });

    button5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength){
          ans += "5";
        }
        else return;
        answerText.setText(ans);
      }
    });

    button6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength){
          ans += "6";
        }
        else return;
        answerText.setText(ans);
      }
    });

    button7.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        if(ans.length() < maxLength){
          ans += "7";
        }
        else return;
        answerText.setText(ans);
      }
    });

      button8.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              String ans = answerText.getText().toString();
              if(ans.length() < maxLength){
                  ans += "8";
              }
              else return;
              answerText.setText(ans);
          }
      });

      button9.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              String ans = answerText.getText().toString();
              if(ans.length() < maxLength){
                  ans += "9";
              }
              else return;
              answerText.setText(ans);
          }
      });

    button0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
        // Besides the length limit, a zero is refused when the entry is exactly "0": pressing 0 on
        // "0" leaves "0", while pressing 0 on "10" gives "100".
        if (ans.length() < maxLength &&!ans.equalsIgnoreCase("0")) {
          ans += "0";
        }
        else return;
        answerText.setText(ans);
      }
    });

    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String ans = answerText.getText().toString();
          Intent intent = null;
        // Create mode: the first press stores the entry and prompts for confirmation, and the
        // second press compares the new entry against it.
        if (passcode == null) {
          if(confirmPasscode == null) {
            confirmPasscode = ans;
            passcodeText.setText(getString(R.string.confirm_password));
            answerText.setText("");
            return;
          }
          else{
            // On a mismatch the field is cleared and confirmPasscode is kept, so the next press is
            // again a confirmation attempt.
            if(!confirmPasscode.equalsIgnoreCase(ans)){
              Toast.makeText(getApplicationContext(),getString(R.string.password_does_not_match),Toast.LENGTH_SHORT).show();
              answerText.setText("");
              return;
            }
            else{
              // Both branches save the same values. A change only saves and then falls through to
              // finish, while first-time setup also routes onward.
              if (changePasscode){
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit();
                editor.putString("Passcode",confirmPasscode);
                editor.putBoolean("SetPasscode",true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen already sees the new values.
                editor.apply();
              }
              else{
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit();
                editor.putString("Passcode",confirmPasscode);
                editor.putBoolean("SetPasscode",true);
                editor.apply();
                  if(settingsPrefs.getString("help_us_status", "0").equals("1") && PackageUtils.isPackageInstalled("com.whatsapp", getPackageManager()) && !countryPicker.getSelectedCountryNameCode().equals("DO")){
                      intent = new Intent(getApplicationContext(), help_us.class);
                  }
                  else {
                      String whats = "com.whatsapp";
                      String whatsbussiness = "com.whatsapp.w4b";
                      String originalfacebook = "com.facebook.katana";
                      String facebookkLite = "com.facebook.lite";
                      String messenger="com.facebook.orca";
                      String messengerLite="com.facebook.mlite";
                      intent = new Intent();
                      if (PackageUtils.isPackageInstalled(whats, getPackageManager()) ||
                              PackageUtils.isPackageInstalled(whatsbussiness, getPackageManager()) ||
                              PackageUtils.isPackageInstalled(originalfacebook, getPackageManager()) ||
                              PackageUtils.isPackageInstalled(facebookkLite, getPackageManager()) ||
                              PackageUtils.isPackageInstalled(messenger, getPackageManager()) ||
                              PackageUtils.isPackageInstalled(messengerLite, getPackageManager())) {
                          intent.setClass(getApplicationContext(), BeforeMain.class);
                      } else {
                          intent.setClass(getApplicationContext(), DirectActivity.class);
                      }
                  }
                  startActivity(intent);
              }
            }
          }
        }
        else {
          // Verify mode: an empty entry does nothing, and a wrong entry clears the field, shows a
          // toast and keeps the screen open.
          if(ans.equalsIgnoreCase("")) return;
          if(!ans.equalsIgnoreCase(passcode)){
              answerText.setText("");
                Toast.makeText(getApplicationContext(),getString(R.string.right_password),Toast.LENGTH_SHORT).show();
              return;
          }
          else{
              if(settingsPrefs.getString("help_us_status", "0").equals("1") && PackageUtils.isPackageInstalled("com.whatsapp", getPackageManager()) && !countryPicker.getSelectedCountryNameCode().equals("DO")){
                  intent = new Intent(getApplicationContext(), help_us.class);
              }
              else {
                  String whats = "com.whatsapp";
                  String whatsbussiness = "com.whatsapp.w4b";
                  String originalfacebook = "com.facebook.katana";
                  String facebookkLite = "com.facebook.lite";
                  String messenger="com.facebook.orca";
                  String messengerLite="com.facebook.mlite";
                  intent = new Intent();
                  if (PackageUtils.isPackageInstalled(whats, getPackageManager()) ||
                          PackageUtils.isPackageInstalled(whatsbussiness, getPackageManager()) ||
                          PackageUtils.isPackageInstalled(originalfacebook, getPackageManager()) ||
                          PackageUtils.isPackageInstalled(facebookkLite, getPackageManager()) ||
                          PackageUtils.isPackageInstalled(messenger, getPackageManager()) ||
                          PackageUtils.isPackageInstalled(messengerLite, getPackageManager())) {
                      intent.setClass(getApplicationContext(), BeforeMain.class);
                  } else {
                      intent.setClass(getApplicationContext(), DirectActivity.class);
                  }
              }
              startActivity(intent);          }
        }
        // Reached only after a save or a correct entry, never after the early returns above, so
        // the screen closes only on success.
        finish();
      }
    });

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clears the whole entry; there is no single-digit delete.
        answerText.setText("");
      }
    });
  }
}
