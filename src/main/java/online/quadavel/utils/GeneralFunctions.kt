/*
 * Shows a blocking bottom sheet for lost connectivity and holds shared helpers. The sheet cannot
 * be dismissed by back or outside taps, and only its retry button closes it: that happens once
 * NetworkUtil reports status 3 or 4, and then the caller's callback runs.
 */
package online.quadavel.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import online.quadavel.databinding.DialogNoInternetBinding

object GeneralFunctions {
    val handler = Handler(Looper.getMainLooper())
    val slideRunnable: MutableMap<Any, Any> = LinkedHashMap()


    fun showNoInternet(
        context: Context,
        onAction: () -> Unit
    ) {
        val dialog = BottomSheetDialog(context)
        // Inflate the layout
        val binding = DialogNoInternetBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Each tap rechecks the status, and any other value keeps the sheet open with only a
        // toast, so onAction may never run.
        binding.retry.setOnClickListener {
            when (NetworkUtil.getNetworkStatus(context)) {
                3, 4 -> {
                    dialog.dismiss()
                    onAction()
                }
                else -> Toast.makeText(context, "No Internet Available", Toast.LENGTH_SHORT).show()
            }
        }
    }


}
