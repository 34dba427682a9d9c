/*
 * Routes navigation inside an app WebView and mirrors the page's login token into preferences.
 * shouldOverrideUrlLoading claims every link by returning true, then loads it itself, hands it to
 * another app, or shows the no-internet sheet; onPageFinished stops the refresh spinner and hides
 * the progress bar. Both paths call domStorage, which reads the page's localStorage and saves or
 * clears the stored token, so preferences follow the session the page currently holds. Plan expiry
 * is recorded on the hosting WebViewFragment and stops later calls to mcUploadFcm.
 */
package online.quadavel.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import online.quadavel.ui.webview.WebViewFragment
import org.json.JSONException
import org.json.JSONObject

class MyWebViewClient(
    val context: Context,
    val webView: WebView,
    val swipeToRefresh: SwipeRefreshLayout,
    val progressBar: ProgressBar,
    val defaultUrl: String,
    val backOnLoginComplete: Boolean = false,
    val isHideLeftSideBack: Boolean = false,
    val onAction: (() -> Unit)? = null,
    val mcUploadFcm: (() -> Unit)? = null
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // When no favicon is given, a new 1x1 ARGB bitmap is passed to the superclass instead of
        // null.
        super.onPageStarted(view, url, favicon ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (NetworkUtil.getNetworkStatus(context)) {
            3, 4 -> {
                webView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                Log.e("currentUrl", url)
                domStorage()
                // An expired-plan URL is neither loaded nor opened, and returning here also skips
                // the mcUploadFcm call below.
                if (url.contains("plan_expire")) {
                    Log.e("WebViewClient", "User plan expired. Blocking FCM upload.")
                    (FragmentManager.findFragment<Fragment>(webView) as? WebViewFragment)?.isPlanExpired = true
                    return true
                }
                if (url.contains("https://wa.me/") || url.contains("whatsapp://") || url.contains("telegram.me/") || url.contains(
                        "tg:msg_url?"
                    ) || url.contains("tel:") || url.contains("phonepe://pay?") || url.contains("gpay://upi/pay?") || url.contains(
                        "paytmmp://pay?"
                    ) || url.contains("upi://pay?") || url.contains("pay.example")
                ) {
                    // App-handled links open through ACTION_VIEW, then reset the WebView to
                    // defaultUrl. With no app to open one, the page stays and a toast says so.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        webView.loadUrl(defaultUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show()
                    }
                } else if (Uri.parse(url).host == Uri.parse(defaultUrl).host) {
                    view.loadUrl(url)
                } else {
                    // Outside sites open in the browser, away from the bridge.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // This check runs after routing, so a flag set by an earlier expired-plan URL
                // suppresses the upload for every later link.
                if ((FragmentManager.findFragment<Fragment>(webView) as? WebViewFragment)?.isPlanExpired != true) {
                    mcUploadFcm?.invoke()
                }
            }

            else -> {
                // Offline taps are dropped, because retry reloads defaultUrl and not the URL that
                // was tapped.
                GeneralFunctions.showNoInternet(context) {
                    webView.loadUrl(defaultUrl)
                }
            }
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Log.e("onPageFinished", url)
        // Ends both the pull-to-refresh spinner and the progress bar made visible in
        // shouldOverrideUrlLoading.
        swipeToRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        domStorage()
        if (isHideLeftSideBack)
            hideLeftSideBack()
    }

    fun hideLeftSideBack() {
        // Adds the d-none class to the element with id left_side, and it reruns after every
        // finished page because each load builds a new document.
        val jsCode = """document.getElementById('left_side').classList.add('d-none');"""
        webView.evaluateJavascript(jsCode, null)
    }

    fun domStorage() {
        // The script returns a plain object copying every localStorage entry, and
        // evaluateJavascript hands it back JSON-encoded, so the callback can parse it with
        // JSONObject.
        val jsCode = """
            (function() {
                var keys = Object.keys(localStorage);
                var data = {};
                keys.forEach(function(key) {
                    data[key] = localStorage.getItem(key);
                });
                return data;
            })();
        """

        webView.evaluateJavascript(jsCode) { value ->
            if (value != null && value != "null") {
                try {
                    val jsonObject = JSONObject(value)
                    // A missing "user_token" key (logged out) gives null and clears the stored
                    // preferences.
                    val token: String? = jsonObject.optString("user_token", null)
                    if (token != null) {
                        SharePrefManager.getPrefInstance(context).saveString("token", token)
                        // onAction fires on every run that finds a token while backOnLoginComplete
                        // is set, not only the first, since domStorage runs on each overridden
                        // navigation and each finished page.
                        if (backOnLoginComplete)
                            onAction?.invoke()
                    } else
                        SharePrefManager.getPrefInstance(context).clearData()
                } catch (e: JSONException) {
                    Log.e("DomStorage", "Error parsing JSON: ${e.message}")
                }
            } else {
                Log.e("DomStorage", "Data not found in localStorage")
            }
        }
    }
}
