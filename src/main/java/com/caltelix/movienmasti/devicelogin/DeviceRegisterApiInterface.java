/*
 * Retrofit declaration of a form-encoded POST to qr-code/register-device that sends the token as
 * the Authorization header and device_id as a form field. The Response wrapper emits non-2xx
 * replies as values, not errors.
 */
package com.caltelix.movienmasti.devicelogin;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceRegisterApiInterface {

    @FormUrlEncoded
    @POST("qr-code/register-device")
    Observable<Response<DeviceRegister>> sendDeviceRegister(
            @Header("Authorization") String authToken,
            @Field("device_id") String deviceId);
}
