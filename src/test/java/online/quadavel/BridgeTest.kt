/*
 * Calls the JavaScript bridge that the started fragment registers on its web view under the name
 * Android, as a page would. It then checks the effects on night mode, saved preferences, started
 * activities and web view history. Each test starts a fresh app online, so home is already loaded.
 */
package online.quadavel

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import online.quadavel.ui.webview.WebAppInterface
import online.quadavel.ui.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private lateinit var fragment: WebViewFragment
    private lateinit var bridge: WebAppInterface

    @Before
    fun start() {
        Host.online()
        fragment = Host.start()
        // The bridge is taken from the web view's registered interfaces, the same object the page
        // reaches, not built by hand.
        bridge = shadowOf(fragment.binding.webView).getJavascriptInterface("Android") as WebAppInterface
    }

    @Test
    fun toggleLightDarkModeSwitchesNightModeAndSavesIt() {
        bridge.toggleLightDarkMode(true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default is the opposite of the expected value, so a missing key also fails.
        assertTrue(Host.prefs().getBoolean("dark_mode", false))
        bridge.toggleLightDarkMode(false)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(Host.prefs().getBoolean("dark_mode", true))
    }

    @Test
    fun shareContentOffersTheTextAndLinkToAChooser() {
        bridge.shareContent("Offer", "Read", "https://webapp.example/p/1")
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent itself as its EXTRA_INTENT extra.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Offer", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Read https://webapp.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun goBackGoesBackOnlyWithHistory() {
        val webView = shadowOf(fragment.binding.webView)
        webView.setCanGoBack(true)
        bridge.goBack()
        assertEquals(1, webView.goBackInvocations)
        webView.setCanGoBack(false)
        // Without history the bridge must not go back. It loads home instead and leaves the
        // activity running.
        bridge.goBack()
        assertEquals(1, webView.goBackInvocations)
        assertEquals(Host.HOME, webView.lastLoadedUrl)
        assertFalse(fragment.requireActivity().isFinishing)
    }
}
