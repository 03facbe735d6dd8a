/*
 * Binds the profile form to SettingsPresenter. onCreate builds the presenter with its services and
 * with the photo-changed flag from the intent. initUI fills the form, then attaches validation and
 * the click handlers. Every text change sends all five field values to the presenter's validate,
 * which answers through the SettingsView methods with field errors and the update button's state.
 * Clicking the gender and birth-date fields opens dialogs whose setText calls run the same
 * validation. Changing the photo starts the system content chooser, whose result is copied to a
 * file and handed to the presenter's cropImage.
 */
package com.ixtevex.oper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixtevex.oper.dialog.SmsCodeDialog;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.listener.SmsCodeListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.SettingsPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.ImageService;
import com.ixtevex.oper.service.ProfileService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.ImageCache;
import com.ixtevex.oper.view.SettingsView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Profile settings. Each edit re-validates the form; a picked photo is copied to a file and goes
 * through PhotoCropActivity, which comes back here with "photo_changed" set.
 */
public class SettingsActivity extends ToolbarActivity implements SettingsView {

    /**
     * The request code that onActivityResult checks to recognise the photo picker's answer.
     */
    private static final int PICK_PHOTO = 1;

    private SettingsPresenter settingsPresenter;

    /**
     * The views stay null until initUI.
     */
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText phoneEditText;
    private EditText genderEditText;
    private EditText birthDateEditText;
    private ImageView avatarImageView;
    private Button updateButton;
    private View screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        String appVersion = getOperApplication().getAppVersion();

        settingsPresenter = new SettingsPresenter();
        settingsPresenter.setSettingsView(this);
        settingsPresenter.setUserService(new UserService());
        settingsPresenter.setProfileService(new ProfileService(appVersion));
        settingsPresenter.setImageService(new ImageService(this, appVersion));
        settingsPresenter.setScreenNavigator(new ScreenNavigator(this));
        settingsPresenter.setStringService(new StringService(this));
        // False unless the crop screen came back here with the extra set.
        settingsPresenter.setPhotoChanged(getIntent().getBooleanExtra(Constants.PHOTO_CHANGED, false));
    }

    @Override
    public void initUI() {
        super.initUI();
        firstNameEditText = (EditText) findViewById(R.id.first_name);
        lastNameEditText = (EditText) findViewById(R.id.last_name);
        phoneEditText = (EditText) findViewById(R.id.phone);
        genderEditText = (EditText) findViewById(R.id.gender);
        birthDateEditText = (EditText) findViewById(R.id.birth_date);
        avatarImageView = (ImageView) findViewById(R.id.avatar);
        updateButton = (Button) findViewById(R.id.update_button);
        screen = findViewById(R.id.screen_layout);

        // The user data is shown before the watchers are added, then validated once for the
        // starting state of the update button.
        settingsPresenter.onCreate();
        settingsPresenter.showAvatar();

        // One watcher serves all five fields, because each validation reads the whole form.
        TextWatcher textWatcher = new SettingsTextChangedListener();
        firstNameEditText.addTextChangedListener(textWatcher);
        lastNameEditText.addTextChangedListener(textWatcher);
        phoneEditText.addTextChangedListener(textWatcher);
        genderEditText.addTextChangedListener(textWatcher);
        birthDateEditText.addTextChangedListener(textWatcher);
        validate();

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPresenter.update();
            }
        });
        findViewById(R.id.change_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        genderEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {"Male", "Female"};
                new AlertDialog.Builder(SettingsActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in items. setText fires the
                        // watcher, so the form is validated again.
                        genderEditText.setText(items[which]);
                    }
                }).show();
            }
        });
        birthDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date.
                Calendar c = Calendar.getInstance();
                // Written as MM/DD/YYYY, the same form the sign-up screen uses.
                new DatePickerDialog(SettingsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months count from zero, hence month + 1. %02d pads with a
                        // zero, so month index 8 is written 09. setText validates the form again
                        // through the watcher.
                        birthDateEditText.setText(String.format(Locale.US, "%02d/%02d/%d", month + 1, day, year));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Copies the picked image to a file of its own, so leaving the crop screen without confirming
     * leaves the avatars untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes, a cancelled pick, and an answer without a content
        // Uri.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }

        // ImageCache keeps its files in the external cache directory.
        File photoFile = new File(getExternalCacheDir(), "picked_photo");
        try {
            // openInputStream's FileNotFoundException is an IOException, so a missing source also
            // lands in the catch below.
            new ImageCache(this).addBitmap(photoFile.getName(), getContentResolver().openInputStream(data.getData()));
        } catch (IOException e) {
            // Removes any partial copy.
            photoFile.delete();
        }
        // A file that could not be copied does not exist, and the presenter reports it missing.
        settingsPresenter.cropImage(photoFile.getAbsolutePath());
    }

    private void validate() {
        // The arguments go in the order first name, last name, phone, gender, birth date, which is
        // not showUserData's order. Keep them matched to the presenter's parameters.
        settingsPresenter.validate(firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString(),
                phoneEditText.getText().toString(),
                genderEditText.getText().toString(),
                birthDateEditText.getText().toString());
    }

    @Override
    public void showSmsDialog() {
        SmsCodeDialog smsCodeDialog = new SmsCodeDialog(this);
        // Only a confirmed code reaches the presenter. Cancelling makes no call.
        smsCodeDialog.setSmsCodeListener(new SmsCodeListener() {
            @Override
            public void onConfirm(String code) {
                settingsPresenter.confirmPhoneNumber(code);
            }

            @Override
            public void onCancel() {
            }
        });
        smsCodeDialog.show();
    }

    @Override
    public void showUserData(String firstName, String lastName, String birthDate, String gender, String phone) {
        firstNameEditText.setText(firstName);
        lastNameEditText.setText(lastName);
        birthDateEditText.setText(birthDate);
        genderEditText.setText(gender);
        phoneEditText.setText(phone);
    }

    @Override
    public void showPhoto(File photoFile) {
        // decodeFile returns null for a missing or undecodable file, and that clears the image.
        avatarImageView.setImageBitmap(BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
    }

    @Override
    public void setFirstNameError(String message) {
        // setError shows the message on the field, and null clears it.
        firstNameEditText.setError(message);
    }

    @Override
    public void setLastNameError(String message) {
        lastNameEditText.setError(message);
    }

    @Override
    public void setBirthDateError(String message) {
        birthDateEditText.setError(message);
    }

    @Override
    public void setPhoneError(String message) {
        phoneEditText.setError(message);
    }

    @Override
    public void setGenderError(String message) {
        genderEditText.setError(message);
    }

    @Override
    public void enableUpdate(boolean enable) {
        updateButton.setEnabled(enable);
    }

    @Override
    public void showError(String message) {
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Only afterTextChanged does anything. The other two methods are there because TextWatcher
     * requires them.
     */
    private class SettingsTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validate();
        }
    }
}
