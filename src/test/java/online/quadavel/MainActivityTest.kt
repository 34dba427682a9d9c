/*
 * Starts the app through Host under different networks and checks what the user would see. For
 * home, the page must load with scripts on, file access off, the Android bridge and the custom
 * client. It also covers the no-internet sheet and its retry, pull to refresh, and back presses.
 * assertHomeLoaded gathers the checks that a usable home load needs.
 */
package online.quadavel

import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
        assertFalse(webView.settings.allowFileAccess)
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
        // An offline start loads nothing, so no URL is recorded.
        assertNull(shadowOf(webView).lastLoadedUrl)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val retry = sheet.findViewById<View>(R.id.retry)!!

        // Retrying offline keeps the sheet open and shows a toast. Only a retry after going online
        // closes it and loads home with the full setup.
        retry.performClick()
        assertTrue(sheet.isShowing)
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast())

        Host.online()
        retry.performClick()
        assertFalse(sheet.isShowing)
        assertHomeLoaded(webView)
    }

    @Test
    fun pullToRefreshReloadsHomeAndIsEnabledOnlyAtTheTop() {
        Host.online()
        val binding = Host.start().binding
        // A frame tells the scroll listeners; the host draws none, so the test tells them.
        val frame = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
        // At 120 pixels down, the scroll listener must disable pull to refresh; back at the top it
        // must enable it again.
        binding.webView.scrollY = 120
        frame.invoke(binding.webView.viewTreeObserver)
        assertFalse(binding.swipeToRefresh.isEnabled)
        binding.webView.scrollY = 0
        frame.invoke(binding.webView.viewTreeObserver)
        assertTrue(binding.swipeToRefresh.isEnabled)

        // Another page is loaded first so that the refresh's load of home is visible and not left
        // over from startup.
        binding.webView.loadUrl("https://webapp.example/orders/")
        // A pull ends in the refresh listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(binding.swipeToRefresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        assertEquals(Host.HOME, shadowOf(binding.webView).lastLoadedUrl)
    }

    @Test
    fun backGoesBackOncePerHalfSecondThenPopsTheBackStack() {
        Host.online()
        val fragment = Host.start()
        val activity = fragment.requireActivity()
        val webView = shadowOf(fragment.binding.webView)
        // An empty back-stack entry lets the test see whether a back press reaches the fragment
        // manager once the web view has no history.
        activity.supportFragmentManager.beginTransaction().addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()

        webView.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        // Two presses in quick succession go back only once, because a second press within half a
        // second is ignored.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, webView.goBackInvocations)

        Thread.sleep(600) // the debounce reads the wall clock
        webView.setCanGoBack(false)
        // After the wait, with no history, the press pops the entry instead, and the activity
        // stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(1, webView.goBackInvocations)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)
    }
}
