/*
 * Defines a Retrofit service that fetches a version-check JSON and lets Gson map it to UpdateData;
 * create() builds the client, and check returns a Call the caller must still execute or enqueue.
 */
package wings.update.data

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit 을 이용하여 업데이트 상태값을 체크
 */
interface WingsRetrofit {
    /**
     * 업데이트를 서비스
     */
    interface Update {
        /**
         * 버전 체크 GET
         */
        @GET(VERSION_CHECK)
        fun check(
            @Path(SERVICE_NAME) serviceName: String,
            @Path(PACKAGE_NAME) packageName: String
        ): Call<UpdateData>

        companion object {
            private const val PACKAGE_NAME = "PACKAGE_NAME"
            private const val SERVICE_NAME = "SERVICE_NAME"
            private const val BASE_URL = "https://update-host.example/"
            // The braces make each key a path placeholder, so check("a", "b") requests
            // mobile/a/b/version_check.json under BASE_URL.
            private const val VERSION_CHECK = "mobile/{$SERVICE_NAME}/{$PACKAGE_NAME}/version_check.json"

            fun create(): Update = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .build()
                .create(Update::class.java)
        }
    }
}
