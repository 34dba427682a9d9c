package online.quadavel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.onesignal.OneSignal

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // WebViewFragment.mcUploadFcm waits until the push service has a device state.
        OneSignal.initWithContext(this)
        setContentView(R.layout.activity_main)
    }
}
