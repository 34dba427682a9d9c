package online.quadavel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import online.quadavel.ui.webview.WebViewFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Starts the app as a user would and sets the network it sees. */
object Host {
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

    fun start(): WebViewFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as WebViewFragment
    }
}
