/*
 * Outcomes passed from the dialog to the checker, Parcelable so they fit in a Bundle.
 */
package com.braterex.tv88.permission

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PermissionResult: Parcelable {
    GRANTED, DENIED
}
