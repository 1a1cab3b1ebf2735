/*
 * Receives incoming SMS broadcasts and looks for one of several fixed password-notice templates in
 * the first message part. When a template matches, it cuts out the six characters that follow it.
 * The result is posted on the default EventBus as an OtpEvent for whichever subscriber is waiting
 * for the code. Any exception while reading or parsing is caught and only logged, and no event is
 * posted in that case.
 */
package com.caltelix.movienmasti.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.caltelix.movienmasti.entity.common.OtpEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Returns the six characters that follow the last occurrence of the delimiter, or null when
     * the delimiter is absent. Matching ignores letter case.
     */
    private String getVerificationCode(String message, String delimiter) {
        String code = null;
        int index;
        int length=delimiter.length();
        Timber.e("delimiter length %s",length);

        // Both sides are lower-cased so matching ignores case; lastIndexOf picks the final
        // occurrence if the template appears twice.
        index=message.toLowerCase().lastIndexOf(delimiter.toLowerCase());

        if (index != -1) {
            Timber.e("index %s %s",message.charAt(index),index);
            // Example: with a 40-character delimiter found at index 0, start is 40 and the code is
            // characters 40 to 45. If fewer than six characters follow, substring throws.
            int start = index +length;
            Timber.e("start index %s",start);
            code = message.substring(start, start + 6);
            Timber.e("code extracted");
        }
        return code;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.e("on sms receiver");
        final Bundle bundle = intent.getExtras();

        try {

            if (bundle != null) {
                SmsMessage[] msgs = null;
                SmsMessage msg;
                // From KitKat on, the framework helper decodes the intent's messages; older
                // versions read the raw pdus extra instead. Either way, only the first part is
                // used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                    msg = msgs[0];
                } else {
                    final Object[] pdus = (Object[]) bundle.get("pdus");
                    msg = SmsMessage.createFromPdu((byte[]) pdus[0]);
                }
                final String number = msg.getDisplayOriginatingAddress();
                final String message = msg.getDisplayMessageBody();
                Timber.e("Received SMS, Sender: " + number + ", " + context.getClass().getSimpleName());
                // This stays empty when no template matches, so an OtpEvent with an empty code is
                // still posted for any SMS that has extras.
                String verificationCode="";
                // Each check lower-cases the template the same way getVerificationCode does, so a
                // match here means the delimiter lookup there will find it.
                if (message.toLowerCase().contains("Dear Subscriber,Your Password for MOMO - More Music More Movies is  ".toLowerCase())) {
                    verificationCode = getVerificationCode(message,  "Dear Subscriber,Your Password for MOMO - More Music More Movies is  ");
                }
                else if (message.toLowerCase().contains("Dear Subscriber,Your Password for MOMO - More Music More Movies Regular Movie is  ".toLowerCase())) {
                    verificationCode = getVerificationCode(message,  "Dear Subscriber,Your Password for MOMO - More Music More Movies Regular Movie is  ");
                }
                else if (message.toLowerCase().contains("Dear Subscriber,Your Password for MOMO - More Music More Movies Premium Movie is  ".toLowerCase())) {
                    verificationCode = getVerificationCode(message,  "Dear Subscriber,Your Password for MOMO - More Music More Movies Premium Movie is  ");
                }
                else if (message.toLowerCase().contains("Dear Subscriber,Your Password for MOMO - More Music More Movies Daily Pack is  ".toLowerCase())) {
                    verificationCode = getVerificationCode(message,  "Dear Subscriber,Your Password for MOMO - More Music More Movies Daily Pack is  ");
                }
                else if (message.toLowerCase().contains("Dear Subscriber,Your Password for MOMO - More Music More Movies Weekly Pack is  ".toLowerCase())) {
                    verificationCode = getVerificationCode(message,  "Dear Subscriber,Your Password for MOMO - More Music More Movies Weekly Pack is  ");
                }

                final OtpEvent otpEvent = new OtpEvent();
                otpEvent.setOtp(verificationCode);
                EventBus.getDefault().post(otpEvent);

                Timber.e("OTP received");
            }
        } catch (Exception e) {
            Timber.e("Exception: " + e.getMessage());
        }
    }
}
