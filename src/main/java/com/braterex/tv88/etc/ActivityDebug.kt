package com.braterex.tv88.etc

import android.app.Activity
import android.content.pm.ApplicationInfo

/**
 * True for a debuggable build of the app.
 */
fun Activity.isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
