/*
 * Single-method callback that hands an OtpEvent to whoever implements it.
 */
package com.caltelix.movienmasti.utils.dialog;

import com.caltelix.movienmasti.entity.common.OtpEvent;

public interface SendOtpToDialog {
     void sendOtp(OtpEvent event);
}
