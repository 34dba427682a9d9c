package online.quadavel

import online.quadavel.utils.MyWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startOnlineLoadsTheWebAppWithBridgeAndClient() {
        Host.online()
        val webView = Host.start().binding.webView
        val shadow = shadowOf(webView)
        assertEquals("https://webapp.example/home/", shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(shadow.getJavascriptInterface("Android") != null)
        assertTrue(shadow.webViewClient is MyWebViewClient)
    }

    @Test
    fun startOfflineShowsTheNoInternetSheet() {
        Host.offline()
        val webView = Host.start().binding.webView
        assertNull(shadowOf(webView).lastLoadedUrl)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
