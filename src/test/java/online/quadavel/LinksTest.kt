/*
 * Calls the callbacks of the web view client installed by the started fragment. It checks which
 * links load in the web view and which open other apps, what happens offline, and what a finished
 * page does with the token the page reports. It also checks how the constructor options change the
 * client's scripts and callback. The page's answers to evaluated scripts are supplied by hand
 * through answer.
 */
package online.quadavel

import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import online.quadavel.utils.MyWebViewClient
import online.quadavel.utils.SharePrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LinksTest {
    @Test
    fun ordinaryLinksLoadInsideAndAppLinksOpenOutside() {
        Host.online()
        val binding = Host.start().binding
        val webView = binding.webView
        val client = shadowOf(webView).webViewClient
        // True means the client handled the link itself: an own-site link is loaded in the web
        // view with the progress bar shown.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://webapp.example/orders/"))
        assertEquals("https://webapp.example/orders/", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // An outside site opens in the browser, away from the bridge.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example/a"))
        assertEquals("https://webapp.example/orders/", shadowOf(webView).lastLoadedUrl)
        assertEquals(Uri.parse("https://news.example/a"), application.nextStartedActivity.data)

        // Cellular still counts as online. Each app link starts an ACTION_VIEW of itself, and the
        // web view goes back to home, replacing the orders page loaded just before.
        Host.network(NetworkCapabilities.TRANSPORT_CELLULAR)
        for (link in listOf("tel:+15550100", "https://wa.me/15550100", "upi://pay?pa=shop@bank")) {
            webView.loadUrl("https://webapp.example/orders/")
            assertTrue(client.shouldOverrideUrlLoading(webView, link))
            assertEquals(Host.HOME, shadowOf(webView).lastLoadedUrl)
            val intent = application.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(link), intent.data)
        }
    }

    @Test
    fun offlineLinkShowsTheSheetAndRetryLoadsHome() {
        Host.online()
        val webView = Host.start().binding.webView
        // Going offline only after start leaves home loaded, so the sheet that appears comes from
        // the link, not from startup.
        Host.offline()
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://webapp.example/orders/")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // Blank is loaded so that the home URL seen after the retry can only come from the retry.
        webView.loadUrl("about:blank")

        Host.online()
        sheet.findViewById<View>(R.id.retry)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals(Host.HOME, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageFinishedStopsIndicatorsAndClearsTheTokenOnLogout() {
        Host.online()
        val binding = Host.start().binding
        val webView = binding.webView
        val client = shadowOf(webView).webViewClient
        binding.swipeToRefresh.isRefreshing = true
        binding.progressBar.visibility = View.VISIBLE

        // Finishing a page stops both indicators, then evaluates a script whose answer carries the
        // page's user data.
        client.onPageFinished(webView, Host.HOME)
        assertFalse(binding.swipeToRefresh.isRefreshing)
        assertEquals(View.GONE, binding.progressBar.visibility)
        webView.answer("""{"user_token":"tok-9","user_id":"42"}""")
        assertEquals("tok-9", Host.prefs().getString("token", null))

        // A later answer without user_token removes the saved token, as after a logout.
        client.onPageFinished(webView, Host.HOME)
        webView.answer("""{"user_id":"42"}""")
        assertNull(Host.prefs().getString("token", null))
    }

    @Test
    fun clientOptionsHideTheSideBarAndReportTheLogin() {
        Host.online()
        val binding = Host.start().binding
        val webView = binding.webView
        var logins = 0
        // Built by hand so both options can be turned on; onAction just counts its calls.
        val client = MyWebViewClient(
            webView.context, webView, binding.swipeToRefresh, binding.progressBar, Host.HOME,
            backOnLoginComplete = true, isHideLeftSideBack = true, onAction = { logins++ }
        )
        client.onPageFinished(webView, Host.HOME)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("getElementById('left_side')"))

        client.shouldOverrideUrlLoading(webView, "https://webapp.example/orders/")
        // With backOnLoginComplete on, a navigation answered with a token calls onAction exactly
        // once.
        webView.answer("""{"user_token":"tok-3"}""")
        assertEquals(1, logins)
    }
}
