/*
 * Lets page JavaScript switch and save the app's day/night theme, open the system share sheet and
 * step the WebView back through its history. Theme and back calls go through runOnUiThread on the
 * context cast to Activity, because JavascriptInterface methods run off the main thread.
 */
package online.quadavel.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate

import online.quadavel.utils.SharePrefManager

class WebAppInterface(var mContext: Context, var webView: WebView) {

    @JavascriptInterface
    fun toggleLightDarkMode(isDarkMode: Boolean) {
        Log.e("toggleLightDarkMode", isDarkMode.toString())
        (mContext as Activity).runOnUiThread {
            // Switch app theme based on isDarkMode flag
            val mode = if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(mode)
            // Save preference
            saveModePreference(isDarkMode)
        }
    }

    /**
     * Runs inside the UI-thread block after the theme is applied, so the saved "dark_mode" flag
     * follows the mode just set.
     */
    fun saveModePreference(isDarkMode: Boolean) {
        SharePrefManager.getPrefInstance(mContext).saveBoolean("dark_mode", isDarkMode)
    }

    @JavascriptInterface
    fun shareContent(
        title: String?,
        text: String,
        url: String
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        // Text and URL are joined with one space, so "Look" and "x" give "Look x".
        shareIntent.putExtra(Intent.EXTRA_TEXT, "$text $url")
        try {
            // Any failure is logged and not passed back to the page.
            mContext.startActivity(Intent.createChooser(shareIntent, "Share via"))
        } catch (e: Exception) {
            Log.e("WebAppInterface", "Error sharing content: ${e.message}", e)
        }
    }

    @JavascriptInterface
    fun goBack() {
        Log.e("toggleLightDarkMode", "toggleLightDarkMode")
        (mContext as Activity).runOnUiThread {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                Log.i("WebAppInterface", "No more history to go back.")
            }
        }
    }
}
