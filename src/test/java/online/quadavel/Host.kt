package online.quadavel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import online.quadavel.ui.webview.WebViewFragment
import online.quadavel.utils.SharePrefManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Starts the app as a user would and sets the network it sees. */
object Host {
    const val HOME = "https://webapp.example/home/"

    fun network(transport: Int?) {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (transport != null) {
            shadowOf(capabilities).addTransportType(transport)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    fun online() = network(NetworkCapabilities.TRANSPORT_WIFI)

    fun offline() = network(null)

    fun prefs() = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName, 0) }

    /** Each start is a new process: the app's preferences singleton begins empty. */
    fun start(): WebViewFragment {
        SharePrefManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as WebViewFragment
    }
}

/** Answers the page's last evaluated script with [result], as the page would. */
fun WebView.answer(result: String) = shadowOf(this).lastEvaluatedJavascriptCallback.onReceiveValue(result)

/** A server on this machine standing for the web app's API; it records each request's form. */
class Api : AutoCloseable {
    class Request(val path: String, val authorization: String?, val form: Map<String, String>)

    private val requests = LinkedBlockingQueue<Request>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val form = body.split("&").filter { it.isNotEmpty() }.associate {
                val (key, value) = it.split("=", limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") }
                key to value
            }
            requests.add(Request(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), form))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/api/")
    }

    /** The next request, waiting for it while the main looper runs the app's side. */
    fun next(): Request? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            requests.poll(20, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    override fun close() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }
}
