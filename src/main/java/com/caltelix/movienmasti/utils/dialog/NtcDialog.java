/*
 * Builds full-window dialogs that collect a phone number or email, and a verify dialog where a
 * six-character code is typed into six separate fields or filled in by the calling activity. Each
 * submit button checks its input, then shows a progress bar and blocks touches on the dialog. It
 * then hands the view, the value, that progress bar and the dialog to a listener stored by one of
 * the setters, and restoring or dismissing the dialog is left to that listener. In the verify
 * dialog a `from` string chooses the wording and which listener handles resend and submit. The
 * dialog references and the six code fields are instance fields, so one instance always works on
 * the latest dialog of each kind.
 */
package com.caltelix.movienmasti.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.common.OtpEvent;
import com.caltelix.movienmasti.entity.login.NormalOTP;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.koseli.KoseliActivity;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.utils.PrefixEditText;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Dialogs for entering a phone number or email and verifying an OTP code.
 */
public class NtcDialog {

    /**
     * The six code fields of the latest verify dialog. showOtpDialog reassigns them on every call,
     * and the code callbacks it registers read them only when a code arrives, so a callback always
     * writes into the most recently built verify dialog.
     */
    private EditText etOne, etTwo, etThree, etFour, etFifth, etSixth;
    /**
     * Latest dialog of each kind. The cross and button handlers read these fields at click time,
     * not when they are created, so building a second dialog of the same kind retargets the first
     * one's handlers. Both phone-number methods store into dialogEnterPhoneNumber.
     */
    private Dialog dialogEnterPhoneNumber, dialogVerifyNumber, dialogEnterEmail;
    /**
     * Each listener field stays null until its setter runs, and the click handler that calls it
     * does so without a null check. The matching setter must therefore run before the user can
     * press that button.
     */
    private PhoneNumberConfirmListener phoneNumberConfirmListener;
    private OtpConfirmListener otpConfirmListener;
    private PhoneNumberToGenerateOtpConfirmListener phoneNumberToGenerateOtpConfirmListener;
    private PhoneNumberToGenerateOtpToPurchaseConfirmListener phoneNumberToGenerateOtpToPurchaseConfirmListner;
    private EmailToGenerateOtpConfirmListener emailToGenerateOtpConfirmListener;
    private OtpEmailConfirmListener otpEmailConfirmListener;
    private EmailVerifyToGenerateOtpConfirmListener emailVerifyToGenerateOtpConfirmListener;
    private OtpEmailVerifyConfirmListener onOtpEmailVerifyConfirmListner;


    /**
     * Called by the email dialog's submit button, and by resend in the verify dialog when from is
     * "normal_password_forgot".
     */
    public void setOnEmailToGenerateOtpConfirmListner(EmailToGenerateOtpConfirmListener emailToGenerateOtpConfirmListener) {
        this.emailToGenerateOtpConfirmListener = emailToGenerateOtpConfirmListener;
    }

    /**
     * Called only by resend in the verify dialog when from is "normal_email_verify".
     */
    public void setOnEmailVerifyToGenerateOtpConfirmListner(EmailVerifyToGenerateOtpConfirmListener emailVerifyToGenerateOtpConfirmListener) {
        this.emailVerifyToGenerateOtpConfirmListener = emailVerifyToGenerateOtpConfirmListener;
    }

    /**
     * To set listener for otp confirmation.
     *
     * @param otpConfirmListener for new OtpConfirmListener
     */
    public void setOnOtpConfirmListner(OtpConfirmListener otpConfirmListener) {
        // Receives the typed code for every from value other than the two email flows, together
        // with that from value.
        this.otpConfirmListener = otpConfirmListener;
    }

    /**
     * To set listener for otp confirmation.
     *
     * @param otpEmailConfirmListener for new OtpEmailConfirmListener
     */
    public void setOnOtpEmailConfirmListner(OtpEmailConfirmListener otpEmailConfirmListener) {
        // Receives the typed code and address when from is "normal_password_forgot".
        this.otpEmailConfirmListener = otpEmailConfirmListener;
    }

    /**
     * To set listener for otp email confirmation.
     *
     * @param onOtpEmailVerifyConfirmListner for new OtpEmailVerifyConfirmListener
     */
    public void setOnOtpEmailVerifyConfirmListner(OtpEmailVerifyConfirmListener onOtpEmailVerifyConfirmListner) {
        // Receives the typed code and address when from is "normal_email_verify".
        this.onOtpEmailVerifyConfirmListner = onOtpEmailVerifyConfirmListner;
    }

    /**
     * To set listener for phone number dialog confirmation.
     *
     * @param phoneNumberConfirmListener for new PhoneNumberConfirmListener
     */
    public void setOnPhoneNumberConfirmListner(PhoneNumberConfirmListener phoneNumberConfirmListener) {
        // Called by showPhoneNumberDialog's submit, and by resend when from is "ntc_login".
        this.phoneNumberConfirmListener = phoneNumberConfirmListener;
    }

    /**
     * To set listener for otp generate phone number dialog confirmation.
     *
     * @param phoneNumberToGenerateOtpConfirmListener for new PhoneNumberToGenerateOtpConfirmListener
     */
    public void setOnPhoneNumberToGenerateOtpConfirmListner(PhoneNumberToGenerateOtpConfirmListener phoneNumberToGenerateOtpConfirmListener) {
        // Called by showPhoneNumberToGenerateOtpDialog's submit, and by resend when from is
        // "ntc_password_forgot".
        this.phoneNumberToGenerateOtpConfirmListener = phoneNumberToGenerateOtpConfirmListener;
    }

    /**
     * To set listener for otp generate phone number dialog confirmation.
     *
     * @param phoneNumberToGenerateOtpToPurchaseConfirmListner for new PhoneNumberToGenerateOtpToPurchaseConfirmListener
     */
    public void setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(PhoneNumberToGenerateOtpToPurchaseConfirmListener phoneNumberToGenerateOtpToPurchaseConfirmListner) {
        // Called by resend for any from value that none of the other four resend branches matches.
        this.phoneNumberToGenerateOtpToPurchaseConfirmListner = phoneNumberToGenerateOtpToPurchaseConfirmListner;
    }

    /**
     * Moves the focus from one edit text to another if key pressed.
     *
     * @param editTextList ArrayList<EditText> list
     */
    private void editTextFocousNextEditText(ArrayList<EditText> editTextList) {
        // Each field gets its own watcher built from its position and the whole list. indexOf
        // returns the first equal element, so the order of the list given, etOne through etSixth,
        // fixes the positions 0 to 5.
        for (EditText otpEditText : editTextList) {
            otpEditText.addTextChangedListener(new MTextWatcher(editTextList.indexOf(otpEditText), editTextList));
        }
    }

    /**
     * @param editText edit text to check
     * @return true if the edit text is empty
     */
    private boolean isFieldEmpty(EditText editText) {
        // A field holding only spaces counts as filled.
        if (editText.getText().toString().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * For email to generate otp number.
     *
     * @param context to access system service
     */
    public void showEmailToGenerateOtpDialog(final Context context) {
        // Each call creates a new dialog and overwrites dialogEnterEmail. The child views are
        // looked up after show() has run.
        dialogEnterEmail = new Dialog(context, R.style.AppTheme_NoActionBar);
        final View mDialogView = dialogEnterEmail.getLayoutInflater().inflate(R.layout.normal_forgot_password, null);
        dialogEnterEmail.setContentView(mDialogView);
        dialogEnterEmail.show();

        final Button button = (Button) dialogEnterEmail.findViewById(R.id.normal_send_code);
        ImageView crossImage = (ImageView) dialogEnterEmail.findViewById(R.id.cross_ntc);
        final ProgressBar progressBarNtc = (ProgressBar) dialogEnterEmail.findViewById(R.id.progress_normal);
        final EditText email_field = (EditText) dialogEnterEmail.findViewById(R.id.normal_email);

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whichever dialog dialogEnterEmail holds when the cross is tapped.
                dialogEnterEmail.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: empty first, then a missing "@". For example, "" gets the
                // first error and "user.mail" the second, while "a@" passes, because only the
                // presence of "@" is tested.
                final String emailText = email_field.getText().toString();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(email_field.getWindowToken(), 0);

                if (isFieldEmpty(email_field)) {

                    // Each error branch hides the progress bar and clears the touch block, so the
                    // user can correct the field.
                    progressBarNtc.setVisibility(View.GONE);
                    dialogEnterEmail.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    email_field.setError("Please enter your email.");

                } else if (!emailText.contains("@")) {

                    progressBarNtc.setVisibility(View.GONE);
                    dialogEnterEmail.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    email_field.setError("Please enter your valid email.");

                } else {

                    Timber.d("show Dialog now");
                    // For valid input, the progress bar appears and touches are blocked before the
                    // listener runs. Nothing in this class undoes either one afterwards, so the
                    // listener has to use the bar and dialog it receives to restore or dismiss.
                    progressBarNtc.setVisibility(View.VISIBLE);
                    dialogEnterEmail.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Read again from the field, so this is the same text as emailText unless the
                    // field changed in between.
                    String emailValue = email_field.getText().toString();
                    emailToGenerateOtpConfirmListener.onEmailToGenerateOtpConfirm(mDialogView, emailValue, progressBarNtc, dialogEnterEmail);
                }
            }
        });
    }

    /**
     * For verify number.
     *
     * @param context      to access system service
     * @param phone_number to send code
     */
    public void showOtpDialog(final Context context, final String phone_number, String message, final ProgressBar progressBar, final String from) {

        // In the two email flows, phone_number carries an email address. The caller's progressBar
        // is only handed on by resend, and from chooses the wording, the shown prefix and the
        // listeners.
        dialogVerifyNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
        final View mDialogView = dialogVerifyNumber.getLayoutInflater().inflate(R.layout.ntc_login_verify, null);
        dialogVerifyNumber.setContentView(mDialogView);

        final TextView phoneNoStatic = (TextView) dialogVerifyNumber.findViewById(R.id.phone_no_static);
        // Overwrites the shared code fields, so any earlier verify dialog's callbacks now target
        // these six views.
        etOne = (EditText) dialogVerifyNumber.findViewById(R.id.edit_text_one);
        etTwo = (EditText) dialogVerifyNumber.findViewById(R.id.edit_text_two);
        etThree = (EditText) dialogVerifyNumber.findViewById(R.id.edit_text_three);
        etFour = (EditText) dialogVerifyNumber.findViewById(R.id.edit_text_fourth);
        etFifth = (EditText) dialogVerifyNumber.findViewById(R.id.edit_text_fifth);
        etSixth = (EditText) dialogVerifyNumber.findViewById(R.id.edit_text_sixth);

        TextView verifyTitle = (TextView) dialogVerifyNumber.findViewById(R.id.verify_title);
        TextView weHave = (TextView) dialogVerifyNumber.findViewById(R.id.we_have);
        TextView textEnterDigit = (TextView) dialogVerifyNumber.findViewById(R.id.text_enter_digit);
        TextView activationCodeText = (TextView) dialogVerifyNumber.findViewById(R.id.activation_code_text);

        final TextView resendOtp = (TextView) dialogVerifyNumber.findViewById(R.id.resend_otp);

        Button button = (Button) dialogVerifyNumber.findViewById(R.id.login_dbtn_verify_code);

        ImageView cross = (ImageView) dialogVerifyNumber.findViewById(R.id.verify_cancel);

        ProgressBar verify_progress = (ProgressBar) dialogVerifyNumber.findViewById(R.id.progress_ntc_verify);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whichever dialog dialogVerifyNumber holds at tap time.
                dialogVerifyNumber.dismiss();
            }
        });

        try {
            // Any exception while making or showing the snackbar is printed, and the dialog is
            // still built and shown.
            Snackbar.make(mDialogView, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Final alias, so the anonymous click handlers below can capture the verify dialog's own
        // progress bar.
        final ProgressBar progressBarVerify = verify_progress;

        // Dialog texts depend on the calling activity and the flow.
        if (context.getClass().getSimpleName().equalsIgnoreCase("LoginMainActivity")) {
            // Wording is picked by the context's simple class name, compared without regard to
            // case. Under LoginMainActivity, "normal_password_forgot" gets email wording and every
            // other flow gets SMS activation wording. A context whose simple name matches neither
            // branch gets the generic SMS texts whatever from is.
            if (from.equalsIgnoreCase("normal_password_forgot")) {
                verifyTitle.setText("Code Sent To Your Email");
                weHave.setText("We have sent a code by email to");
                textEnterDigit.setText("Please enter the 6 digit code you have just received");
                activationCodeText.setText("Haven't received reset password code yet? ");
            } else {
                verifyTitle.setText("Activation Code Sent");
                weHave.setText("We have sent an activation code by SMS to");
                textEnterDigit.setText("Please enter the 6 digit activation code");
                activationCodeText.setText("Haven't received your activation code yet? ");
            }
        } else if (context.getClass().getSimpleName().equalsIgnoreCase("RegisterActivity")) {
            // Under RegisterActivity, "normal_email_verify" gets email wording, and every other
            // flow gets SMS activation wording.
            if (from.equalsIgnoreCase("normal_email_verify")) {
                verifyTitle.setText("Check Your Mail");
                weHave.setText("We have sent a code by email to");
                textEnterDigit.setText("Please enter the 6 digit code you have just received");
                activationCodeText.setText("Haven't received your activation code yet? ");
            } else {
                verifyTitle.setText("Activation Code Sent");
                weHave.setText("We have sent an activation code by SMS to");
                textEnterDigit.setText("Please enter the 6 digit activation code");
                activationCodeText.setText("Haven't received your activation code yet? ");
            }
        } else {
            // Generic wording for any other calling activity.
            verifyTitle.setText("Code Sent");
            weHave.setText("We have sent a code by SMS to");
            textEnterDigit.setText("Please enter the 6 digit code you have just received");
            activationCodeText.setText("Haven't received your code yet? ");
        }

        // Lets the calling activity fill the OTP fields when a code arrives.
        if (context.getClass().getSimpleName().equalsIgnoreCase("LoginMainActivity")) {
            ((LoginMainActivity) context).sendOtp(new SendOtpToDialog() {
                // Gives LoginMainActivity a callback that spreads a received code over the six
                // fields. The same callback is registered for each of five activities, matched by
                // simple class name and then cast. For any other context no callback is
                // registered, so the code has to be typed by hand.
                @Override
                public void sendOtp(OtpEvent otpEvent) {

                    Timber.e("OTP code received on dialog");

                    // Index i picks the field. For example, the code "482913" puts "4" in etOne,
                    // "8" in etTwo, and so on up to "3" in etSixth. Characters after the sixth are
                    // ignored, and a shorter code fills only the leading fields, leaving the rest
                    // unchanged.
                    for (int i = 0; i < otpEvent.getOtp().length(); i++) {

                        if (i == 0) {
                            etOne.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 1) {
                            etTwo.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 2) {
                            etThree.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 3) {
                            etFour.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 4) {
                            etFifth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 5) {
                            etSixth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        }
                    }
                }
            });

        } else if (context.getClass().getSimpleName().equalsIgnoreCase("AllPackagesActivity")) {

            ((AllPackagesActivity) context).sendOtp(new SendOtpToDialog() {
                // Same callback, registered with AllPackagesActivity.
                @Override
                public void sendOtp(OtpEvent otpEvent) {

                    Timber.e("OTP code received on dialog");

                    for (int i = 0; i < otpEvent.getOtp().length(); i++) {

                        if (i == 0) {
                            etOne.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 1) {
                            etTwo.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 2) {
                            etThree.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 3) {
                            etFour.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 4) {
                            etFifth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 5) {
                            etSixth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        }
                    }
                }
            });

        } else if (context.getClass().getSimpleName().equalsIgnoreCase("MoviePlayingActivity")) {

            ((MoviePlayingActivity) context).sendOtp(new SendOtpToDialog() {
                // Same callback, registered with MoviePlayingActivity.
                @Override
                public void sendOtp(OtpEvent otpEvent) {

                    Timber.e("OTP code received on dialog");

                    for (int i = 0; i < otpEvent.getOtp().length(); i++) {

                        if (i == 0) {
                            etOne.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 1) {
                            etTwo.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 2) {
                            etThree.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 3) {
                            etFour.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 4) {
                            etFifth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 5) {
                            etSixth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        }
                    }
                }
            });

        } else if (context.getClass().getSimpleName().equalsIgnoreCase("KoseliActivity")) {

            ((KoseliActivity) context).sendOtp(new SendOtpToDialog() {
                // Same callback, registered with KoseliActivity.
                @Override
                public void sendOtp(OtpEvent otpEvent) {

                    Timber.e("OTP code received on dialog");

                    for (int i = 0; i < otpEvent.getOtp().length(); i++) {

                        if (i == 0) {
                            etOne.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 1) {
                            etTwo.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 2) {
                            etThree.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 3) {
                            etFour.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 4) {
                            etFifth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 5) {
                            etSixth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        }
                    }
                }
            });

        } else if (context.getClass().getSimpleName().equalsIgnoreCase("MusicVideoPlayingActivity")) {

            ((MusicVideoPlayingActivity) context).sendOtp(new SendOtpToDialog() {
                // Same callback, registered with MusicVideoPlayingActivity.
                @Override
                public void sendOtp(OtpEvent otpEvent) {

                    Timber.e("OTP code received on dialog");

                    for (int i = 0; i < otpEvent.getOtp().length(); i++) {

                        if (i == 0) {
                            etOne.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 1) {
                            etTwo.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 2) {
                            etThree.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 3) {
                            etFour.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 4) {
                            etFifth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        } else if (i == 5) {
                            etSixth.setText(String.valueOf(otpEvent.getOtp().charAt(i)));
                        }
                    }
                }
            });

        }

        // The order of this list sets each field's index for its watcher: etOne is 0 and etSixth
        // is 5.
        ArrayList<EditText> listOfPinCodes = new ArrayList<>();

        listOfPinCodes.add(etOne);
        listOfPinCodes.add(etTwo);
        listOfPinCodes.add(etThree);
        listOfPinCodes.add(etFour);
        listOfPinCodes.add(etFifth);
        listOfPinCodes.add(etSixth);

        editTextFocousNextEditText(listOfPinCodes);
        // The email flows show the address unchanged. Every other flow adds a country prefix, so
        // "1234567890" is shown as "+977 1234567890".
        if (from.equalsIgnoreCase("normal_password_forgot")) {
            phoneNoStatic.setText(phone_number);
        } else if (from.equalsIgnoreCase("normal_email_verify")) {
            phoneNoStatic.setText(phone_number);
        } else {
            phoneNoStatic.setText("+977 " + phone_number);
        }
        // Shown only after the wording, the code callback and the watchers are in place.
        dialogVerifyNumber.show();

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resend shows the verify bar and blocks touches, then asks the flow's listener
                // again with the same value and this verify dialog. The bar it passes on is the
                // caller's progressBar, not the one made visible here.
                progressBarVerify.setVisibility(View.VISIBLE);
                dialogVerifyNumber.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // Maps from to a listener: "ntc_login" goes to the phone-number listener,
                // "ntc_password_forgot" to the generate listener, and the two email flows to their
                // email listeners.
                if (from.equalsIgnoreCase("ntc_login")) {
                    phoneNumberConfirmListener.onPhoneNumberConfirm(mDialogView, phone_number, progressBar, dialogVerifyNumber);
                } else if (from.equalsIgnoreCase("ntc_password_forgot")) {
                    phoneNumberToGenerateOtpConfirmListener.onPhoneNumberToGenerateOtpConfirm(mDialogView, phone_number, progressBar, dialogVerifyNumber);
                } else if (from.equalsIgnoreCase("normal_password_forgot")) {
                    emailToGenerateOtpConfirmListener.onEmailToGenerateOtpConfirm(mDialogView, phone_number, progressBar, dialogVerifyNumber);
                } else if (from.equalsIgnoreCase("normal_email_verify")) {
                    emailVerifyToGenerateOtpConfirmListener.onEmailVerifyToGenerateOtpConfirm(mDialogView, phone_number, progressBar, dialogVerifyNumber);
                } else {
                    // Any other from value, including an empty one, is treated as the purchase
                    // flow.
                    phoneNumberToGenerateOtpToPurchaseConfirmListner.onPhoneNumberToGenerateOtpToPurchaseConfirm(mDialogView, phone_number, progressBar, dialogVerifyNumber);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using etSixth's window token, which every view in the same
                // dialog window shares.
                imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);

                // The progress bar and touch block are applied before validation and are undone at
                // once if any field is empty.
                progressBarVerify.setVisibility(View.VISIBLE);
                dialogVerifyNumber.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // All six fields must be non-empty. The error always appears on etSixth, whichever
                // field is the empty one.
                if (isFieldEmpty(etOne) || isFieldEmpty(etTwo) ||
                        isFieldEmpty(etThree) || isFieldEmpty(etFour) ||
                        isFieldEmpty(etFifth) || isFieldEmpty(etSixth)) {

                    etSixth.setError("Please enter your OTP");
                    progressBarVerify.setVisibility(View.GONE);
                    dialogVerifyNumber.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                } else {

                    if (from.equalsIgnoreCase("normal_password_forgot")) {
                        NormalOTP normalOTP = new NormalOTP();
                        // Joins the fields in order, so "1", "2", "3", "4", "5", "6" becomes
                        // "123456". Nothing here checks for digits or for one character per field.
                        String otpCode = etOne.getText().toString() +
                                etTwo.getText().toString() +
                                etThree.getText().toString() +
                                etFour.getText().toString() +
                                etFifth.getText().toString() +
                                etSixth.getText().toString();

                        // In this flow phone_number holds the address entered earlier, so it goes
                        // into the email slot.
                        normalOTP.setEmail(phone_number);
                        normalOTP.setCode(otpCode);

                        otpEmailConfirmListener.onOtpEmailConfirm(mDialogView, normalOTP, progressBarVerify, dialogVerifyNumber);

                    } else if (from.equalsIgnoreCase("normal_email_verify")) {
                        NormalOTP normalOTP = new NormalOTP();
                        String otpCode = etOne.getText().toString() +
                                etTwo.getText().toString() +
                                etThree.getText().toString() +
                                etFour.getText().toString() +
                                etFifth.getText().toString() +
                                etSixth.getText().toString();

                        // Again the address travels in phone_number and goes into the email slot.
                        normalOTP.setEmail(phone_number);
                        normalOTP.setCode(otpCode);

                        // Hands the code to the email-verify listener, which has to restore or
                        // dismiss the dialog it receives.
                        onOtpEmailVerifyConfirmListner.onOtpEmailVerifyConfirm(mDialogView, normalOTP, progressBarVerify, dialogVerifyNumber);

                    } else {
                        // Every other from value, such as "ntc_login", "ntc_password_forgot" or a
                        // purchase flow, builds an NtcOTP. from is passed on so that one listener
                        // can tell these flows apart.
                        NtcOTP ntcOTP = new NtcOTP();
                        String otpCode = etOne.getText().toString() +
                                etTwo.getText().toString() +
                                etThree.getText().toString() +
                                etFour.getText().toString() +
                                etFifth.getText().toString() +
                                etSixth.getText().toString();

                        ntcOTP.setPhone(phone_number);
                        ntcOTP.setCode(otpCode);

                        // The listener receives the verify dialog's own progress bar, unlike
                        // resend, and must undo the touch block itself.
                        otpConfirmListener.onOtpConfirm(mDialogView, ntcOTP, progressBarVerify, dialogVerifyNumber, from);
                    }
                }
            }
        });
    }

    /**
     * For phone number to generate otp number.
     *
     * @param context to access system service
     */
    public void showPhoneNumberToGenerateOtpDialog(final Context context) {
        // Stores into dialogEnterPhoneNumber, the same field showPhoneNumberDialog uses. The two
        // methods share the layout and the validation and differ only in the listener they call.
        dialogEnterPhoneNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
        final View mDialogView = dialogEnterPhoneNumber.getLayoutInflater().inflate(R.layout.ntc_one_tab_login, null);
        dialogEnterPhoneNumber.setContentView(mDialogView);
        dialogEnterPhoneNumber.show();

        final Button button = (Button) dialogEnterPhoneNumber.findViewById(R.id.login_dbtn_send_code);
        ImageView crossImage = (ImageView) dialogEnterPhoneNumber.findViewById(R.id.cross_ntc);
        // The button label is replaced in code, so the layout's own text is not shown.
        button.setText("Submit");
        final ProgressBar progressBarNtc = (ProgressBar) dialogEnterPhoneNumber.findViewById(R.id.progress_ntc_number);
        final PrefixEditText phone_number = (PrefixEditText) dialogEnterPhoneNumber.findViewById(R.id.phone_nos_ntc);

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whichever dialog dialogEnterPhoneNumber holds at tap time, which can
                // be one built by showPhoneNumberDialog.
                dialogEnterPhoneNumber.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: empty, then fewer than 10 characters. For example, 9
                // characters gets the length error, while 10 or more, even 12, pass. Only length
                // is tested, not whether the characters are digits.
                final String phoneText = phone_number.getText().toString();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phone_number.getWindowToken(), 0);

                if (isFieldEmpty(phone_number)) {

                    // Each error branch hides the progress bar and clears the touch block, so the
                    // number can be edited.
                    progressBarNtc.setVisibility(View.GONE);
                    dialogEnterPhoneNumber.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    phone_number.setError("Please enter your phone number.");

                } else if (phoneText.length() < 10) {

                    progressBarNtc.setVisibility(View.GONE);
                    dialogEnterPhoneNumber.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    phone_number.setError("Phone number must be of 10 digit.");

                } else {

                    Timber.d("show Dialog now");
                    progressBarNtc.setVisibility(View.VISIBLE);
                    // Blocks touches until the listener restores or dismisses the dialog it
                    // receives.
                    dialogEnterPhoneNumber.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    String phoneValue = phone_number.getText().toString();
                    // Passes the number, this dialog's progress bar and the dialog to the generate
                    // listener.
                    phoneNumberToGenerateOtpConfirmListener.onPhoneNumberToGenerateOtpConfirm(mDialogView, phoneValue, progressBarNtc, dialogEnterPhoneNumber);
                }
            }
        });
    }

    /**
     * For phone number.
     *
     * @param context to access system service
     */
    public void showPhoneNumberDialog(final Context context) {

        // Same dialog as showPhoneNumberToGenerateOtpDialog. A valid number goes to
        // phoneNumberConfirmListener instead.
        dialogEnterPhoneNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
        final View mDialogView = dialogEnterPhoneNumber.getLayoutInflater().inflate(R.layout.ntc_one_tab_login, null);
        dialogEnterPhoneNumber.setContentView(mDialogView);
        dialogEnterPhoneNumber.show();

        final Button button = (Button) dialogEnterPhoneNumber.findViewById(R.id.login_dbtn_send_code);
        ImageView crossImage = (ImageView) dialogEnterPhoneNumber.findViewById(R.id.cross_ntc);
        button.setText("Submit");
        final ProgressBar progressBarNtc = (ProgressBar) dialogEnterPhoneNumber.findViewById(R.id.progress_ntc_number);
        final PrefixEditText phone_number = (PrefixEditText) dialogEnterPhoneNumber.findViewById(R.id.phone_nos_ntc);

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEnterPhoneNumber.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same validation: empty, then under 10 characters. For example, 10 characters
                // pass and 9 fail.
                final String phoneText = phone_number.getText().toString();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phone_number.getWindowToken(), 0);

                if (isFieldEmpty(phone_number)) {

                    progressBarNtc.setVisibility(View.GONE);
                    dialogEnterPhoneNumber.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    phone_number.setError("Please enter your phone number.");

                } else if (phoneText.length() < 10) {

                    progressBarNtc.setVisibility(View.GONE);
                    dialogEnterPhoneNumber.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    phone_number.setError("Phone number must be of 10 digit.");

                } else {

                    Timber.d("show Dialog now");
                    progressBarNtc.setVisibility(View.VISIBLE);
                    // Blocks touches until the listener restores or dismisses the dialog it
                    // receives.
                    dialogEnterPhoneNumber.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    String phoneValue = phone_number.getText().toString();
                    // Passes the number, this dialog's progress bar and the dialog to the
                    // phone-number listener.
                    phoneNumberConfirmListener.onPhoneNumberConfirm(mDialogView, phoneValue, progressBarNtc, dialogEnterPhoneNumber);
                }
            }
        });
    }

    /**
     * Receives the joined code for phone-based flows, along with the flow name, the verify view,
     * its progress bar and the dialog.
     */
    public interface OtpConfirmListener {
        void onOtpConfirm(View view, NtcOTP ntcOTP, ProgressBar progressBar, Dialog dialog, String from);
    }

    /**
     * Receives the address and code for "normal_password_forgot".
     */
    public interface OtpEmailConfirmListener {
        void onOtpEmailConfirm(View view, NormalOTP normalOTP, ProgressBar progressBar, Dialog dialog);
    }

    /**
     * Receives the address and code for "normal_email_verify".
     */
    public interface OtpEmailVerifyConfirmListener {
        void onOtpEmailVerifyConfirm(View view, NormalOTP normalOTP, ProgressBar progressBar, Dialog dialog);
    }

    /**
     * Takes a phone number from showPhoneNumberDialog or from resend in "ntc_login". The dialog
     * passed may be the entry dialog or the verify dialog.
     */
    public interface PhoneNumberConfirmListener {
        void onPhoneNumberConfirm(View view, String phone, ProgressBar progressBar, Dialog dialog);
    }

    /**
     * Takes a phone number from showPhoneNumberToGenerateOtpDialog or from resend in
     * "ntc_password_forgot".
     */
    public interface PhoneNumberToGenerateOtpConfirmListener {
        void onPhoneNumberToGenerateOtpConfirm(View view, String phone, ProgressBar progressBar, Dialog dialog);
    }

    /**
     * Takes a phone number only from resend in flows that no other branch matches.
     */
    public interface PhoneNumberToGenerateOtpToPurchaseConfirmListener {
        void onPhoneNumberToGenerateOtpToPurchaseConfirm(View view, String phone, ProgressBar progressBar, Dialog dialog);
    }

    /**
     * Takes an address from showEmailToGenerateOtpDialog or from resend in
     * "normal_password_forgot".
     */
    public interface EmailToGenerateOtpConfirmListener {
        void onEmailToGenerateOtpConfirm(View view, String email, ProgressBar progressBar, Dialog dialog);
    }

    /**
     * Takes an address only from resend in "normal_email_verify".
     */
    public interface EmailVerifyToGenerateOtpConfirmListener {
        void onEmailVerifyToGenerateOtpConfirm(View view, String email, ProgressBar progressBar, Dialog dialog);
    }
}
