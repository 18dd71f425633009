/*
 * Builds Retrofit clients for two HTTP services and declares their endpoints. The outer interface
 * posts a form-encoded login to the media server and receives the raw response body as a String,
 * because only the scalars converter is registered. The nested TwiceApis interface fetches a
 * schedule as LiveStreamData, which Gson parses from JSON. Both interfaces return RxJava2
 * Observables, so a request starts only when something subscribes. Callers get instances through
 * each companion's create(), and every call builds a new Retrofit.
 */
package com.braterex.tv88.etc.http

import com.braterex.tv88.model.live.LiveStreamData
import io.reactivex.Observable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitService2 {

    companion object {
        private const val BASE_URL = "https://media-server.example:441/app_media/"
        private const val LOGIN = "common/login.asp"

        private fun base(): Retrofit {
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        fun create(): RetrofitService2 {
            val retrofit = base()
            return retrofit.create(RetrofitService2::class.java)
        }
    }

    interface TwiceApis {
        companion object {
            private const val API_VERSION = "v1"
            private const val SCHEDULE_ID = "scheduleId"
            private const val SCHEDULE = "schedules/{$SCHEDULE_ID}"

            private const val BASE_URL = "https://player-api.example/api/$API_VERSION/"
            private const val BASE_URL_TEST = "https://player-api-test.example/api/$API_VERSION/"

            fun create(): TwiceApis {
                val retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

                return retrofit.create(TwiceApis::class.java)
            }
        }

        @GET(SCHEDULE)
        fun liveList(@Path(SCHEDULE_ID) scheduleId: Int): Observable<LiveStreamData>
    }


    /**
     * Sends user_id and user_pw as form fields, and Retrofit leaves out a field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST(LOGIN)
    fun login(@Field("user_id") userId: String?,
              @Field("user_pw") userPw: String?): Observable<String>
}
