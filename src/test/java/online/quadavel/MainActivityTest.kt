package online.quadavel

import android.view.View
import android.webkit.WebView
import online.quadavel.utils.MyWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun assertHomeLoaded(webView: WebView) {
        val shadow = shadowOf(webView)
        assertEquals(Host.HOME, shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertNotNull(shadow.getJavascriptInterface("Android"))
        assertTrue(shadow.webViewClient is MyWebViewClient)
    }

    @Test
    fun startOnlineLoadsTheWebAppWithBridgeAndClient() {
        Host.online()
        assertHomeLoaded(Host.start().binding.webView)
    }

    @Test
    fun startOfflineShowsTheSheetAndRetryLoadsOnceOnline() {
        Host.offline()
        val webView = Host.start().binding.webView
        assertNull(shadowOf(webView).lastLoadedUrl)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val retry = sheet.findViewById<View>(R.id.retry)!!

        retry.performClick()
        assertTrue(sheet.isShowing)
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast())

        Host.online()
        retry.performClick()
        assertFalse(sheet.isShowing)
        assertHomeLoaded(webView)
    }
}
