/*
 * Checks the upload of the push id to the API's upload_fcm endpoint, which follows a navigation
 * once the page answers with a user id. Each test instance creates a local Api server that records
 * requests, and close clears the base URL it set. The device id is fixed so that the form's imei
 * field can be predicted.
 */
package online.quadavel

import android.provider.Settings
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushUploadTest {
    /**
     * Created as a field, so the server runs and the property is set before Host.start builds the
     * app.
     */
    private val api = Api()

    @Before
    fun device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        Host.online()
    }

    @After
    fun close() = api.close()

    /** What the page's getUserId script returns: a JSON text, quoted as evaluateJavascript gives it. */
    private fun userIdResult(userId: Any) = JSONObject.quote(JSONObject().put("user_id", userId).toString())

    @Test
    fun planExpiredLinkStaysOnThePageAndStopsUploads() {
        val fragment = Host.start()
        val webView = fragment.binding.webView
        val client = shadowOf(webView).webViewClient

        // The plan_expire link is handled in place and marks the plan expired. After that, even a
        // navigation with a user id sends nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://webapp.example/plan_expire"))
        assertTrue(fragment.isPlanExpired)
        assertEquals(Host.HOME, shadowOf(webView).lastLoadedUrl)

        client.shouldOverrideUrlLoading(webView, "https://webapp.example/orders/")
        webView.answer(userIdResult("42"))
        assertNull(api.next())
    }

    @Test
    fun navigationUploadsThePushIdWithTheSavedToken() {
        val webView = Host.start().binding.webView
        val client = shadowOf(webView).webViewClient
        // A token is saved first so the upload can be checked for its bearer header.
        client.onPageFinished(webView, Host.HOME)
        webView.answer("""{"user_token":"tok-1"}""")

        client.shouldOverrideUrlLoading(webView, "https://webapp.example/orders/")
        webView.answer(userIdResult("42"))
        val request = api.next()!!
        assertEquals("/api/upload_fcm", request.path)
        assertEquals("Bearer tok-1", request.authorization)
        val form = mapOf(
            "fcm" to OneSignal.deviceState!!.userId, "imei" to "device-7", "device" to "robolectric",
            "contact_permission" to "0", "user_id" to "42"
        )
        assertEquals(form, request.form)
    }

    @Test
    fun aPageWithoutAUserMakesNoUpload() {
        val webView = Host.start().binding.webView
        val client = shadowOf(webView).webViewClient
        // Neither a null user_id nor an empty object leads to an upload.
        for (result in listOf(userIdResult(JSONObject.NULL), "\"{}\"")) {
            client.shouldOverrideUrlLoading(webView, "https://webapp.example/orders/")
            webView.answer(result)
            assertNull(api.next())
        }
    }
}
