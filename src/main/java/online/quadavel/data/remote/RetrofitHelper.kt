/*
 * Builds a new ApiService on each call from two parts: an OkHttp client that signs each request
 * with the saved token, and a Retrofit instance pointed at the chosen base URL.
 */
package online.quadavel.data.remote

import android.content.Context
import okhttp3.OkHttpClient
import online.quadavel.utils.SharePrefManager
import retrofit2.Retrofit

object RetrofitHelper {
    /** The web app's API; the system property api.base.url points it elsewhere. */
    const val DEFAULT_BASE_URL = "https://webapp.example/api/"

    fun apiService(context: Context): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // The page's user_token, saved by MyWebViewClient.
                SharePrefManager.getPrefInstance(context).getString("token")
                    ?.let { request.header("Authorization", "Bearer $it") }
                // The token is read for each request, so a token saved later still applies; with
                // none saved, no Authorization header is sent.
                chain.proceed(request.build())
            }
            .build()
        // The property is read on each call, so a value set beforehand redirects every request.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: DEFAULT_BASE_URL)
            .client(client)
            .build()
            .create(ApiService::class.java)
    }
}
