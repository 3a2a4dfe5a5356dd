/*
 * Declares the POST endpoints, each resolved against RetrofitClient's base URL with its argument
 * sent as a Gson JSON body. membership replies with a message, payment with a status and
 * withdrawal list, and appdata with a free-form object.
 */
package com.zenvetec.saramonuww.api;

import com.google.gson.JsonObject;
import com.zenvetec.saramonuww.model.MembershipSendData;
import com.zenvetec.saramonuww.model.PaymentResponse;
import com.zenvetec.saramonuww.model.PaymentSendData;
import com.zenvetec.saramonuww.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface api {

    @POST("membership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData data);

    @POST("payment")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body PaymentSendData data);

    /** The values and the questions that ShareprefManager stores for the screens. */
    @POST("appdata")
    Call<JsonObject> APP_DATA(@Body PaymentSendData data);
}
