/*
 * Retrofit builds this form-encoded POST to upload_fcm from the interface, sending the field map
 * as the form body.
 */
package online.quadavel.data.remote

import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("upload_fcm")
    suspend fun uploadFcm(@FieldMap map: Map<String, String>): ResponseBody
}
