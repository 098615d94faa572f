/*
 * Retrofit interface for the app's REST calls, with each method returning an unexecuted Call that
 * the caller enqueues or executes. Paths come from URL constants, and every method declares a JSON
 * content type. Every method except getFreeAceess takes the caller's token and sends it as the
 * Authorization header, so a logged-in token must be at hand before using them.
 */
package com.nortedex.insideride.api;

import com.nortedex.insideride.model.FirmwareUpdate;
import com.nortedex.insideride.model.GetFreeAccess;
import com.nortedex.insideride.model.UserProfile;
import com.nortedex.insideride.restModel.ListResponse;
import com.nortedex.insideride.restModel.LoginResponse;
import com.nortedex.insideride.restModel.MessageResponse;
import com.nortedex.insideride.restModel.requestModel.FirmwareUpdateReq;
import com.nortedex.insideride.restModel.requestModel.GenerateCouponCodeReq;
import com.nortedex.insideride.restModel.requestModel.UseCouponCodeReq;
import com.nortedex.insideride.restModel.requestModel.UserProfileReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RestApi {

    @Headers("Content-Type: application/json")
    @POST(URL.USER_PROFILE)
    Call<MessageResponse> setUserProfile(@Header("Authorization")String token, @Body UserProfileReq userProfileReq);

    @GET(URL.USER_PROFILE)
    @Headers("Content-Type: application/json")
    Call<LoginResponse<UserProfile>> getUserProfile(@Header("Authorization")String token);

    @Headers("Content-Type: application/json")
    @POST(URL.FIRMWARE_UPDATE)
    Call<ListResponse<FirmwareUpdate>> firmWareUpdate(@Header("Authorization")String token, @Body FirmwareUpdateReq firmwareUpdateReq);

    @Headers("Content-Type: application/json")
    @POST(URL.GENERATE_COUPON_CODE)
    Call<MessageResponse> generateCouponCode(@Header("Authorization")String token, @Body GenerateCouponCodeReq generateCouponCodeReq);

    @Headers("Content-Type: application/json")
    @POST(URL.USE_COUPON_CODE)
    Call<MessageResponse> useCouponCode(@Header("Authorization")String token, @Body UseCouponCodeReq useCouponCodeReq);

    /**
     * Same path as generateCouponCode; the GET method here reads the coupon, while the POST there
     * creates one.
     */
    @GET(URL.COUPON_CODE)
    @Headers("Content-Type: application/json")
    Call<MessageResponse> getCouponCode(@Header("Authorization")String token);

    /**
     * Takes no token parameter, so this request carries no Authorization header from its caller.
     */
    @GET(URL.GET_FREE_ACCESS)
    @Headers("Content-Type: application/json")
    Call<GetFreeAccess> getFreeAceess();

}
