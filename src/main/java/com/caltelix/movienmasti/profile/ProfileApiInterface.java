/*
 * Declares Retrofit calls for changing a password, uploading a profile image and editing profile
 * fields, each with an Authorization header and an Observable of the full Response. It also nests
 * four contracts for those same actions: the ask and get methods take the inputs, while the set
 * and take methods accept results or an error message.
 */
package com.caltelix.movienmasti.profile;

import com.caltelix.movienmasti.entity.Upload;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.setting.ChangePassword;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProfileApiInterface {
    /**
     * The three password values travel as form-encoded body fields named old_password, password
     * and confirm_password.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("password/change")
    Observable<Response<ChangePassword>> getChangePassword(@Header("Authorization") String authcode,
                                                           @Field("old_password") String oldPassword,
                                                           @Field("password") String password,
                                                           @Field("confirm_password") String confirmpassword);

    @Multipart
    @POST("user/profile-image-update")
    Observable<Response<Upload>> uploadProfile(@Header("Authorization") String authcode, @Part MultipartBody.Part file);

    /**
     * This PUT has no body: name, email and phone go into the URL query string, and Retrofit omits
     * any that are null.
     */
    @PUT("user/profile")
    Observable<Response<UserData>> getEditProfile(@Header("Authorization") String authcode,
                                                  @Query("name") String name,
                                                  @Query("email") String email,
                                                  @Query("phone") String phone);


    //MVP
    //Model
    /**
     * Interface to connect the presenter and interactor
     */
    public interface EditProfileInteractor {

        /**
         * Takes a plain File rather than a multipart part, so building the upload body is left to
         * the implementation.
         */
        void askChangePassword(String authToken, String oldPassword, String password, String confirmpassword);

        void askImageUpload(String authToken, File file);

        void askEditProfile(String authToken, String name, String email, String phone);

    }

    //View
    public interface EditProfileView {

        void setChangePassword(ChangePassword changePassword);

        void setImageUpload(Upload upload);

        void setEditProfile(UserData userData);

        void onError(String message);
    }

    //Presenter
    public interface EditProfilePresenter {

        void getChangePassword(String authToken, String oldPassword, String password, String confirmpassword);

        void getImageUpload(String authToken, File file);

        void getEditProfile(String authToken, String name, String email, String phone);
    }

    //In between interface
    public interface EditProfileListener {
        /**
         * Matches EditProfileView method for method, each take method lining up with a set method,
         * and onError passes a message string.
         */
        void takeChangedPassword(ChangePassword changePassword);

        void takeImageUpload(Upload upload);

        void takeEditProfile(UserData userData);

        void onError(String message);
    }

}
