package com.braterex.tv88.etc.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitService {

    //로그인 API
    @GET("common/login.asp")
    Call<String> login(
            @Query("user_id") String id,
            @Query("user_pw") String password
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
    @GET("join.asp")
    Call<ResponseBody> join(
            @Query("id") String id,
            @Query(value = "name", encoded = true) String name,
            @Query(value = "nickname", encoded = true) String nickname,
            @Query("password") String password,
            @Query("repassword") String password2,
            @Query("hp1") String hp1,
            @Query("hp2") String hp2,
            @Query("hp3") String hp3,
            @Query("sms") String sms,
            @Query(value = "jointxt", encoded = true) String jointxt,
            @Query(value = "etc", encoded = true) String etc
    );
}
