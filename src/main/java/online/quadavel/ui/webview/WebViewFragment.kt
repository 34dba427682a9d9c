/*
 * Hosts a WebView that loads a fixed start page, lets the user pull to refresh only while the page
 * is at the top, and steps back through page history before leaving the screen. When the page
 * client calls back, mcUploadFcm reads a user id from the page's localStorage through getUserId.
 * Once OneSignal has a device id, it posts that id with the Android ID and manufacturer to the
 * API. Any missing piece is retried through retryWithLimit every five seconds on the main thread,
 * and all retries share one counter that is never reset. The binding exists only between
 * onCreateView and onDestroyView, so delayed work checks it before use.
 */
package online.quadavel.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.onesignal.OneSignal
import java.util.Locale
import kotlinx.coroutines.launch
import online.quadavel.R
import online.quadavel.data.remote.RetrofitHelper
import online.quadavel.databinding.FragmentWebViewBinding
import online.quadavel.utils.GeneralFunctions
import online.quadavel.utils.MyWebViewClient
import online.quadavel.utils.NetworkUtil
import org.json.JSONException
import org.json.JSONObject

class WebViewFragment : Fragment(R.layout.fragment_web_view) {
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that can outlive the
     * view read _binding instead.
     */
    val binding get() = _binding!!

    private var backOnLoginComplete = false
    private lateinit var backCallback: OnBackPressedCallback
    private var lastBackPressTime: Long = 0
    private var userId: String? = null
    /**
     * Counts every retry scheduled by mcUploadFcm and getUserId together, for as long as the
     * fragment lives.
     */
    private var retryCount = 0
    private val maxRetries = 50000
    private var defaultUrl = "https://webapp.example/home/"
    /**
     * Checked at the start of each mcUploadFcm attempt, so setting it true ends a pending retry
     * chain at its next run.
     */
    var isPlanExpired: Boolean = false
        set(value) {
            field = value
            Log.e("WebViewFragment", "Plan expiry status updated: $value")
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupSwipeToRefresh()

        // Start loading the URL
        showWebView(defaultUrl)

        // Presses within 500 ms of the last accepted one are ignored. Otherwise the WebView goes
        // back a page if it has history, and only when it has none is the parent back stack
        // popped. It is registered against viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Debounce rapid back presses
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastBackPressTime < 500) return
                lastBackPressTime = currentTime

                Log.d("WebViewFragment", "Back pressed. canGoBack: ${binding.webView.canGoBack()}")
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }

        // Add the callback to handle back presses
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    fun setupWebView() {
        // Pull-to-refresh stays enabled only while the page is scrolled to the very top; _binding
        // is used because the listener can fire after the view is gone.
        binding.webView.viewTreeObserver.addOnScrollChangedListener {
            _binding?.let { it.swipeToRefresh.isEnabled = it.webView.scrollY == 0 }
        }
    }

    fun setupSwipeToRefresh() {
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            showWebView(defaultUrl)
        }
    }

    fun showWebView(url: String) {
        binding.swipeToRefresh.isRefreshing = false
        // Only statuses 3 and 4 load the page; any other value shows the no-internet prompt, whose
        // action calls this method again with the same url.
        when (NetworkUtil.getNetworkStatus(requireContext())) {
            3, 4 -> {
                binding.webView.visibility = View.VISIBLE
                with(binding.webView) {
                    addJavascriptInterface(
                        WebAppInterface(requireActivity(), binding.webView),
                        "Android"
                    )
                    isVerticalScrollBarEnabled = false
                    settings.apply {
                        javaScriptEnabled = true
                        allowFileAccess = false
                        domStorageEnabled = true
                    }
                    // Each load installs a new client built with this url and backOnLoginComplete,
                    // and hands it mcUploadFcm as the callback that starts the upload chain.
                    webViewClient = MyWebViewClient(
                        requireContext(),
                        binding.webView,
                        binding.swipeToRefresh,
                        binding.progressBar,
                        url,
                        backOnLoginComplete
                    ) { mcUploadFcm() } // Pass the callback function
                    loadUrl(url)
                }
            }

            else -> {
                GeneralFunctions.showNoInternet(requireContext()) {
                    showWebView(url)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Avoid memory leaks
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun mcUploadFcm() {
        // Guards against runs posted by retryWithLimit that arrive after the fragment or its view
        // is gone.
        if (!isAdded || activity == null || _binding == null) {
            Log.e("mcUploadFcm", "Fragment is not attached. Skipping execution.")
            return
        }

        if (isPlanExpired) {
            Log.e("mcUploadFcm", "Plan is expired. Stopping FCM upload.")
            return
        }

        if (OneSignal.deviceState == null) {
            Log.e("mcUploadFcm", "OneSignal not initialized yet. Retrying in 5 seconds...")
            retryWithLimit { mcUploadFcm() }
            return
        }

        // getUserId calls back false only when the fragment is detached. A missing id, or one
        // equal to the text "null", also leads to a retry here rather than an upload.
        getUserId { success ->
            if (success && !userId.isNullOrEmpty() && !userId.equals("null", ignoreCase = true)) {
                val fcmId = OneSignal.deviceState?.userId
                if (fcmId.isNullOrEmpty()) {
                    Log.e("mcUploadFcm", "FCM ID is null. Retrying...")
                    retryWithLimit { mcUploadFcm() }
                    return@getUserId
                }

                val uploadMap = hashMapOf(
                    "fcm" to fcmId,
                    "imei" to getAndroidId(requireContext()),
                    "device" to Build.MANUFACTURER.lowercase(Locale.getDefault()),
                    "contact_permission" to "0",
                    "user_id" to userId!!
                )
                Log.d("mcUploadFcm", "Uploading FCM: $uploadMap")

                // Runs in the view's lifecycle scope, so the request is cancelled if the view is
                // destroyed; a failed upload is logged and not retried.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        RetrofitHelper.apiService(requireContext()).uploadFcm(uploadMap)
                        Log.d("mcUploadFcm", "FCM uploaded successfully")
                    } catch (e: Exception) {
                        Log.e("mcUploadFcm", "FCM upload failed: ${e.message}")
                    }
                }
            } else {
                Log.e("mcUploadFcm", "UserId is null, retrying...")
                retryWithLimit { mcUploadFcm() }
            }
        }
    }

    /**
     * Posts the action on the main thread after 5000 ms while the shared counter is below
     * maxRetries; once the limit is reached, the action is dropped and only logged.
     */
    fun retryWithLimit(action: () -> Unit) {
        if (retryCount < maxRetries) {
            retryCount++
            Handler(Looper.getMainLooper()).postDelayed({ action() }, 5000)
        } else {
            Log.e("mcUploadFcm", "Max retries reached. Aborting.")
        }
    }

    @SuppressLint("NewApi")
    fun getUserId(callback: (Boolean) -> Unit) {
        if (!isAdded || _binding == null) {
            Log.e("getUserId", "Fragment is not attached. Skipping execution.")
            callback(false)
            return
        }

        val javascript = """
        (function() {
            return JSON.stringify({
                user_id: localStorage.getItem('user_id'),
            });
        })();
    """
        // The result arrives as the JSON encoding of the returned string, e.g.
        // "{\"user_id\":\"42\"}". Stripping the outer quotes and every backslash yields
        // {"user_id":"42"}, and a null result becomes "{}".
        binding.webView.evaluateJavascript(javascript) { result ->
            try {
                val cleanedResult =
                    result?.trim()?.removeSurrounding("\"")?.replace("\\", "") ?: "{}"
                val jsonObject = JSONObject(cleanedResult)
                // A missing or empty user_id becomes null, which sends this method into another
                // delayed retry instead of calling back false.
                userId = jsonObject.optString("user_id", "").takeIf { it.isNotEmpty() }
                Log.d("getUserId", "User ID: $userId")

                if (!userId.isNullOrEmpty()) {
                    callback(true)
                } else {
                    Log.e("getUserId", "User ID is null, retrying...")
                    retryWithLimit { getUserId(callback) }
                }
            } catch (e: JSONException) {
                Log.e("getUserId", "Error parsing JSON: ${e.message}")
                retryWithLimit { getUserId(callback) }
            }
        }
    }
}
