/*
 * Runs the sign-up form: it collects name, email, phone, password, gender, birth date and a terms
 * checkbox, and hands them to SignUpPresenter. The presenter calls back through the SignUpView
 * methods to show field errors, progress and button state. onCreate builds the presenter and its
 * services, then initUI attaches listeners so every text edit or checkbox toggle re-runs
 * validation with the current values of all fields, and it validates once for the starting values.
 * Gender and birth date are filled from dialogs instead of typing, and their text changes feed the
 * same validation path.
 */
package com.ixtevex.oper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.SignUpPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.SignUpService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.SignUpView;

import java.util.Calendar;

public class SignUpActivity extends ToolbarActivity implements SignUpView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.first_name)
    EditText firstNameEditText;
    @Bind(R.id.last_name)
    EditText lastNameEditText;
    @Bind(R.id.email)
    EditText emailEditText;
    @Bind(R.id.phone)
    EditText phoneEditText;
    @Bind(R.id.password)
    EditText passwordEditText;
    @Bind(R.id.repeat_password)
    EditText repeatPasswordEditText;
    @Bind(R.id.gender)
    EditText genderEditText;
    @Bind(R.id.birth_date)
    EditText birthDateEditText;
    @Bind(R.id.agree)
    CheckBox agreeCheckBox;
    @Bind(R.id.terms)
    Button termsButton;
    @Bind(R.id.sign_up)
    Button signUpButton;
    @Bind(R.id.sign_up_progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.screen_layout)
    View screen;
    @Bind(R.id.sign_up_layout)
    View signUpLayout;

    /**
     * Created in onCreate; the listeners and click handlers all dereference it, so none of them
     * may fire before onCreate has run.
     */
    private SignUpPresenter signUpPresenter;
    /**
     * Kept as a field because the item click listener has to dismiss the dialog that the builder
     * only creates after the listener is set.
     */
    private AlertDialog genderDialog;

    /**
     * Writes the picked date as MM/DD/YYYY with zero-padded month and day; setting the text fires
     * the shared text watcher, which revalidates.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                              int selectedDay) {
            String selectedDayStr;
            if(selectedDay < 10 ) {
                selectedDayStr = "0"+selectedDay;
            }  else {
                selectedDayStr = ""+selectedDay;
            }

            String selectedMonthStr;
            // DatePicker months are zero-based, so one is added before padding: year 1990, month
            // 2, day 5 gives "03/05/1990", while a day of 12 stays "12".
            if(selectedMonth + 1 < 10 ) {
                selectedMonthStr = "0"+(selectedMonth + 1);
            }  else {
                selectedMonthStr = ""+(selectedMonth + 1);
            }

            birthDateEditText.setText(new StringBuilder().append(selectedMonthStr).append("/")
                    .append(selectedDayStr).append("/").append(selectedYear));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // The service receives the app version taken from the application object.
        SignUpService signUpService = new SignUpService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        StringService stringService = new StringService(this);
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        signUpPresenter = new SignUpPresenter();

        // All five collaborators are set before initUI runs, since initUI already calls validate.
        signUpPresenter.setSignUpView(this);
        signUpPresenter.setSignUpService(signUpService);
        signUpPresenter.setUserService(userService);
        signUpPresenter.setScreenNavigator(screenNavigator);
        signUpPresenter.setStringService(stringService);

    }

    /**
     * Expects the views to be bound and the presenter to be set.
     */
    @Override
    public void initUI() {
        super.initUI();

        // One watcher instance serves all eight fields, because it ignores which field changed and
        // always reads all of them.
        SignUpTextChangedListener signUpTextChangedListener = new SignUpTextChangedListener();

        // Both password fields are given the default typeface, in place of the one their input
        // type would otherwise use.
        passwordEditText.setTypeface(Typeface.DEFAULT);
        repeatPasswordEditText.setTypeface(Typeface.DEFAULT);

        firstNameEditText.addTextChangedListener(signUpTextChangedListener);
        lastNameEditText.addTextChangedListener(signUpTextChangedListener);
        emailEditText.addTextChangedListener(signUpTextChangedListener);
        phoneEditText.addTextChangedListener(signUpTextChangedListener);
        passwordEditText.addTextChangedListener(signUpTextChangedListener);
        repeatPasswordEditText.addTextChangedListener(signUpTextChangedListener);
        genderEditText.addTextChangedListener(signUpTextChangedListener);
        birthDateEditText.addTextChangedListener(signUpTextChangedListener);
        agreeCheckBox.setOnCheckedChangeListener(new TermsCheckedListener());

        // Validates the starting values once, so the presenter can set the form state before the
        // user types. The repeat-password text is not passed to validate; it only reaches
        // register.
        signUpPresenter.validate(firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString(),
                emailEditText.getText().toString(),
                phoneEditText.getText().toString(),
                passwordEditText.getText().toString(),
                genderEditText.getText().toString(),
                birthDateEditText.getText().toString(),
                agreeCheckBox.isChecked());

    }


    /**
     * Sends the eight current field texts, including the repeat password, to register; the
     * checkbox state is not passed here, only to validate.
     */
    @OnClick(R.id.sign_up)
    public void signUp(View v) {
        signUpPresenter.register(firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString(),
                emailEditText.getText().toString(),
                phoneEditText.getText().toString(),
                passwordEditText.getText().toString(),
                repeatPasswordEditText.getText().toString(),
                genderEditText.getText().toString(),
                birthDateEditText.getText().toString());

    }

    @OnClick(R.id.birth_date)
    public void setBirthDate(View v) {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener, year, month, day);
        dialog.show();
    }

    @OnClick(R.id.gender)
    public void setGender(View v) {

        // These labels are also what gets written into the field, so the presenter only ever
        // receives "Male" or "Female" from this dialog.
        final CharSequence[] items = {"Male", "Female"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose gender");
        // Passing -1 leaves no item preselected. Picking an item writes its label, which triggers
        // revalidation, and then closes the dialog.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        genderEditText.setText("Male");
                        break;
                    case 1:
                        genderEditText.setText("Female");
                        break;
                }
                genderDialog.dismiss();
            }
        });
        // Each click builds a new dialog and overwrites the field, so dismiss always acts on the
        // newest dialog.
        genderDialog = builder.create();
        genderDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }


    /**
     * Opens the terms screen with an explicit intent.
     */
    public void startTermsActivity(View v) {
        Intent termsActivityIntent = new Intent(this, TermsActivity.class);
        startActivity(termsActivityIntent);
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored on the root layout and uses the long duration.
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void enableSingUpLayout(boolean enabled) {
        // Only the eight text inputs are toggled; the checkbox and the buttons keep their state.
        firstNameEditText.setEnabled(enabled);
        lastNameEditText.setEnabled(enabled);
        emailEditText.setEnabled(enabled);
        phoneEditText.setEnabled(enabled);
        passwordEditText.setEnabled(enabled);
        repeatPasswordEditText.setEnabled(enabled);
        genderEditText.setEnabled(enabled);
        birthDateEditText.setEnabled(enabled);

        if(enabled) {
            signUpLayout.setAlpha(1f);
        } else {
            // When disabled, the form is dimmed to 30% opacity.
            signUpLayout.setAlpha(.3f);
        }
    }

    @Override
    public void enableSingUpButton(boolean enabled) {
        signUpButton.setEnabled(enabled);
    }

    /**
     * Each of these setters shows the message on its field; per EditText.setError, passing null
     * clears it.
     */
    @Override
    public void setFirstNameError(String firstNameError) {
        firstNameEditText.setError(firstNameError);
    }

    @Override
    public void setLastNameError(String lastNameError) {
        lastNameEditText.setError(lastNameError);
    }

    @Override
    public void setEmailError(String emailError) {
        emailEditText.setError(emailError);
    }

    @Override
    public void setPhoneError(String phoneError) {
        phoneEditText.setError(phoneError);
    }

    @Override
    public void setPasswordError(String passwordError) {
        passwordEditText.setError(passwordError);
    }

    @Override
    public void setRepeatPasswordError(String repeatPasswordError) {
        repeatPasswordEditText.setError(repeatPasswordError);
    }

    @Override
    public void setGenderError(String genderError) {
        genderEditText.setError(genderError);
    }

    @Override
    public void setBirthDateError(String birthDateError) {
        birthDateEditText.setError(birthDateError);
    }

    /**
     * Revalidates on every toggle, so checking or unchecking the terms box updates the form state
     * at once.
     */
    private class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            signUpPresenter.validate(firstNameEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    emailEditText.getText().toString(),
                    phoneEditText.getText().toString(),
                    passwordEditText.getText().toString(),
                    genderEditText.getText().toString(),
                    birthDateEditText.getText().toString(),
                    agreeCheckBox.isChecked());
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are left empty.
     */
    private class SignUpTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads every field afresh instead of using the changed Editable, so the presenter
            // always gets a full snapshot of the form.
            signUpPresenter.validate(firstNameEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    emailEditText.getText().toString(),
                    phoneEditText.getText().toString(),
                    passwordEditText.getText().toString(),
                    genderEditText.getText().toString(),
                    birthDateEditText.getText().toString(),
                    agreeCheckBox.isChecked());
        }
    }
}
