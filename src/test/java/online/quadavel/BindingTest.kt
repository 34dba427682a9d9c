/*
 * Checks that the generated view bindings fail with a NullPointerException that names the first
 * required view they cannot find, both for the no-internet sheet and for the web view fragment's
 * layout.
 */
package online.quadavel

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import online.quadavel.databinding.DialogNoInternetBinding
import online.quadavel.databinding.FragmentWebViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    /**
     * Runs bind, requires it to throw a NullPointerException, and returns that exception's message
     * for comparison.
     */
    private fun missing(bind: () -> Unit) = assertThrows(NullPointerException::class.java, bind).message

    @Test
    fun bindNamesTheMissingView() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(
            "Missing required view with ID: online.quadavel:id/retry",
            missing { DialogNoInternetBinding.bind(LinearLayout(context)) }
        )
        // An empty refresh layout lacks every child, so progressBar is reported first.
        val root = SwipeRefreshLayout(context)
        assertEquals(
            "Missing required view with ID: online.quadavel:id/progressBar",
            missing { FragmentWebViewBinding.bind(root) }
        )
        // Once progressBar is present, the check moves on and names webView.
        root.addView(ProgressBar(context).apply { id = R.id.progressBar })
        assertEquals(
            "Missing required view with ID: online.quadavel:id/webView",
            missing { FragmentWebViewBinding.bind(root) }
        )
    }
}
