/*
 * Sends the service centre number to the system dialer.
 */
package com.braterex.tv88.etc.call

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.braterex.tv88.R

object CallCenter {
    /**
     * Opens the dialer with the service centre number; the user still places the call.
     */
    fun callServiceCenter(context: Context) {
        val number = context.getString(R.string.service_center_number)
        // ACTION_DIAL needs no call permission; the number goes into the tel: URI unchanged.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
