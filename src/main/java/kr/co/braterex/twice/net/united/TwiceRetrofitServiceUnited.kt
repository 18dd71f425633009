/*
 * Builds Retrofit clients for the Twice API. Each nested interface declares one resource's
 * endpoints, and its companion create() passes it to build with the converter its answers need.
 * Calls return RxJava 2 Observables, so no request is sent before subscription. Each request runs
 * on the thread it is subscribed on, as no scheduler is set. Every create() makes a new Retrofit
 * and HTTP client, so keeping a service avoids building another.
 */
package kr.co.braterex.twice.net.united

import io.reactivex.Observable
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.UnitedBanWordData
import kr.co.braterex.twice.net.data.ViewersStatus
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Twice API, one interface per resource. Requests that act for a viewer carry the access
 * token as the Authorization header.
 */
object TwiceRetrofitServiceUnited {
    /**
     * Must end in a slash, or Retrofit rejects it; the relative paths below carry no leading
     * slash, which would drop the api/v1/ part.
     */
    private const val BASE_URL = "https://twice-api.example/api/v1/"
    /**
     * The header that carries the access token in me, vod and status.
     */
    private const val AUTHORIZATION = "Authorization"

    /**
     * One converter per Retrofit: e.g. OldVod.create passes the scalars converter so the body
     * arrives as a raw String.
     */
    private fun <T> build(service: Class<T>, converter: Converter.Factory): T {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }

    interface Partner {
        companion object {
            fun create(): Partner = build(Partner::class.java, GsonConverterFactory.create())
        }

        @GET("partners/{partnerUniqueId}")
        fun inquiry(@Path("partnerUniqueId") partnerUniqueId: String): Observable<UnitedPartnerData>
    }

    interface BanWord {
        companion object {
            fun create(): BanWord = build(BanWord::class.java, GsonConverterFactory.create())
        }

        /**
         * Takes the numeric partner id, unlike Partner.inquiry's unique string id; the answer is
         * one PageableData page.
         */
        @GET("partners/{partnerId}/ban-words")
        fun banwords(@Path("partnerId") partnerId: Long): Observable<PageableData<UnitedBanWordData>>
    }

    interface Schedule {
        companion object {
            fun create(): Schedule = build(Schedule::class.java, GsonConverterFactory.create())
        }

        /**
         * Sends no Authorization header, like all of Partner, BanWord and BanUser.
         */
        @GET("schedules/{scheduleId}/summary")
        fun summary(@Path("scheduleId") scheduleId: Long): Observable<SummaryData>
    }

    interface BanUser {
        companion object {
            fun create(): BanUser = build(BanUser::class.java, GsonConverterFactory.create())
        }

        /**
         * Both ban lists of one schedule come as a PageableData page, addressed by partner and
         * schedule id.
         */
        @GET("partners/{partnerId}/schedules/{scheduleId}/live-ban-users")
        fun liveBanUsers(
            @Path("partnerId") partnerId: Long,
            @Path("scheduleId") scheduleId: Long
        ): Observable<PageableData<WownetBanUserData>>

        @GET("partners/{partnerId}/schedules/{scheduleId}/chat-ban-users")
        fun chatBanUsers(
            @Path("partnerId") partnerId: Long,
            @Path("scheduleId") scheduleId: Long
        ): Observable<PageableData<WownetBanUserData>>
    }

    /**
     * A 404 or 401 from check or login reaches the subscriber as an HttpException in onError,
     * since the Observable carries the body type rather than Response.
     */
    interface Account {
        companion object {
            fun create(): Account = build(Account::class.java, GsonConverterFactory.create())
        }

        /** Checks a viewing ticket of the user for the schedule: 404 unknown partner or schedule, 401 wrong ticket. */
        @FormUrlEncoded
        @POST("accounts/check")
        fun check(
            @Field("partnerUniqueId") partnerUniqueId: String,
            @Field("scheduleId") scheduleId: Long,
            @Field("ticket") ticket: String,
            @Field("username") username: String
        ): Observable<UnitedAuthData>

        /** Logs in with id and password: 404 unknown partner, 401 wrong id or password. */
        @FormUrlEncoded
        @POST("accounts/login")
        fun login(
            @Field("partnerUniqueId") partnerUniqueId: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("scheduleId") scheduleId: Long
        ): Observable<UnitedAuthData>

        /**
         * accessToken is sent as the whole Authorization value, so any scheme prefix must already
         * be in the string.
         */
        @GET("accounts/me")
        fun me(@Header(AUTHORIZATION) accessToken: String): Observable<UnitedLoginUserData>
    }

    interface Video {
        companion object {
            fun create(): Video = build(Video::class.java, GsonConverterFactory.create())
        }

        @GET("partners/{partnerId}/schedules/{scheduleId}/vods")
        fun vod(
            @Header(AUTHORIZATION) accessToken: String,
            @Path("partnerId") partnerId: Long,
            @Path("scheduleId") scheduleId: Long
        ): Observable<PageableData<UnitedVodData>>
    }

    interface Viewers {
        companion object {
            fun create(): Viewers = build(Viewers::class.java, GsonConverterFactory.create())
        }

        /**
         * The token picks the viewer whose block and report lists come back.
         */
        @GET("schedules/{scheduleId}/viewers/status")
        fun status(
            @Header(AUTHORIZATION) accessToken: String,
            @Path("scheduleId") scheduleId: Long
        ): Observable<ViewersStatus>
    }

    /**
     * The VODs of the old player: by id as XML text (create), by room as JSON (createJson).
     */
    interface OldVod {
        /**
         * The same interface is built with two converters: a String answer needs scalars and
         * OldVodRoomData needs Gson, so oldWithRoom called on create() fails for lack of a
         * converter.
         */
        companion object {
            fun create(): OldVod = build(OldVod::class.java, ScalarsConverterFactory.create())

            fun createJson(): OldVod = build(OldVod::class.java, GsonConverterFactory.create())
        }

        @GET("old-vods/{vodId}")
        fun oldWithVodId(
            @Path("vodId") vodId: String,
            @Query("companyCode") companyCode: String
        ): Observable<String>

        /**
         * Both values go in the query string, URL-encoded, e.g. old-vods?bRoom=…&companyCode=…
         */
        @GET("old-vods")
        fun oldWithRoom(
            @Query("bRoom") bRoom: String,
            @Query("companyCode") companyCode: String
        ): Observable<OldVodRoomData>
    }
}
