/*
 * Declares the HTTP endpoints that Retrofit turns into calls: login, ID and nickname availability
 * checks, the course list used during sign-up, and the sign-up form post. Paths are relative to
 * the base URL of the Retrofit instance that creates this service. login returns its body as a
 * String, which needs a converter able to produce one; the other endpoints return the raw
 * ResponseBody.
 */
package com.braterex.tv88.etc.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Parameters marked encoded = true, such as nickname, name, jointxt and etc, are sent exactly as
 * given without percent-encoding by Retrofit. Callers must pass them already URL-encoded, as
 * EncodingString's helpers produce.
 */
public interface RetrofitService {

    //로그인 API
    @FormUrlEncoded
    @POST("common/login.asp")
    Call<String> login(
            @Field("user_id") String id,
            @Field("user_pw") String password
    );

    //ID Check API
    @GET("idchk.asp")
    Call<ResponseBody> idCheck(@Query("id") String id);

    //닉네임 check API
    @GET("nickchk.asp")
    Call<ResponseBody> nickCheck(@Query(value = "nickname", encoded = true) String nickname);

    //회원가입 과정 중 강좌 정보
    @GET("jc.asp")
    Call<ResponseBody> joinCourse();

    //회원가입 API
    @FormUrlEncoded
    @POST("join.asp")
    Call<ResponseBody> join(
            @Field("id") String id,
            @Field(value = "name", encoded = true) String name,
            @Field(value = "nickname", encoded = true) String nickname,
            @Field("password") String password,
            @Field("repassword") String passwordCheck,
            @Field("hp1") String hp1,
            @Field("hp2") String hp2,
            @Field("hp3") String hp3,
            @Field("sms") String sms,
            @Field(value = "jointxt", encoded = true) String jointxt,
            @Field(value = "etc", encoded = true) String etc
    );
}
