package online.quadavel.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {
    /**
     * 3 on Wi-Fi with internet, 4 on any other transport with internet, 0 with no active network
     * or no internet. Callers treat 3 and 4 as online.
     */
    fun getNetworkStatus(context: Context): Int {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return 0
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return 0
        return when {
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> 0
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 3
            else -> 4
        }
    }
}
