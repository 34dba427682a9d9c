// Stand-in for the OneSignal push SDK, whose push id comes from OneSignal's server, which this host
// can't reach: it gives this install a random push id once the app initialises it, and sends no push.
package com.onesignal

import android.content.Context
import java.util.UUID

object OneSignal {
    class DeviceState(val userId: String?)

    var deviceState: DeviceState? = null
        private set

    fun initWithContext(context: Context) {
        if (deviceState == null) deviceState = DeviceState(UUID.randomUUID().toString())
    }
}
