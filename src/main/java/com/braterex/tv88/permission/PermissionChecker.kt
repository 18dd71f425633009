/*
 * Decides whether the required permissions are already held and, if not, shows
 * PermissionDialogFragment and waits for its answer. The init block registers a fragment result
 * listener under PERMISSION_REQUEST on the same FragmentManager that later shows the dialog, so
 * the dialog's GRANTED or DENIED result comes back through permissionDialogResult. setAppName and
 * setResultListener return the checker for chaining and should be called before check(), which
 * reads both. A GRANTED result is stored in shared preferences; DENIED is only passed to the
 * listener.
 */
package com.braterex.tv88.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.braterex.tv88.permission.PermissionDialogFragment.Companion.PERMISSION_REQUEST

class PermissionChecker(
    private val requestFragmentManager: FragmentManager,
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val permissionTodoList: PermissionTodoList,
) {
    /**
     * Holds one boolean flag, set once the dialog has reported GRANTED.
     */
    private val preference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    private var appName: String? = null
    /**
     * While null, results from check() and from the dialog are dropped without notice.
     */
    private var listener: ((PermissionResult) -> Unit)? = null

    /**
     * Fragment 용 생성자
     */
    constructor(fragment: Fragment, permissionTodoList: PermissionTodoList) : this(
        fragment.parentFragmentManager,
        fragment.requireContext(),
        fragment.viewLifecycleOwner,
        permissionTodoList
    )

    /**
     * Activity 용 생성자
     */
    constructor(activity: FragmentActivity, permissionTodoList: PermissionTodoList) : this(
        activity.supportFragmentManager,
        activity,
        activity,
        permissionTodoList,
    )

    /**
     * Registering here means the listener exists before check() can show the dialog. It is bound
     * to the given lifecycle owner, so the Fragment constructor needs a fragment whose view
     * exists, because viewLifecycleOwner throws otherwise.
     */
    init {
        requestFragmentManager.setFragmentResultListener(
            PERMISSION_REQUEST,
            lifecycleOwner
        ) { requestKey, bundle ->
            permissionDialogResult(requestKey, bundle)
        }
    }

    /**
     * 권한 안내 이름 설정
     */
    fun setAppName(appName: String): PermissionChecker {
        this.appName = appName
        return this
    }

    /**
     * 권한 획득 결과 리스너 설정
     */
    fun setResultListener(listener: ((result: PermissionResult) -> Unit)): PermissionChecker {
        this.listener = listener
        return this
    }

    /**
     * 권한 획득 시작
     */
    fun check() {
        // When the permissions are already held, the listener is called synchronously and no
        // dialog is created.
        if (checkRequiredPermissionIsGranted()) {
            listener?.invoke(PermissionResult.GRANTED)
        } else {
            val permissionFragment = PermissionDialogFragment()
            Bundle().also { args ->
                appName?.let { name -> args.putString(PermissionDialogFragment.APP_NAME, name) }
                // The dialog reads these arrays in onCreateDialog; only the required ones decide
                // whether it reports GRANTED.
                args.putStringArray(
                    PermissionDialogFragment.REQUIRED_PERMISSIONS,
                    permissionTodoList.requirePermissions
                )
                args.putStringArray(
                    PermissionDialogFragment.OPTIONAL_PERMISSIONS,
                    permissionTodoList.optionalPermissions
                )
                permissionFragment.arguments = args
            }
            permissionFragment.show(requestFragmentManager, "PermissionDialogFragment")
        }
    }


    /**
     * 필수 권한이 모두 부여되었는지 체크
     */
    private fun checkRequiredPermissionIsGranted(): Boolean {
        // Android 6 미만은 권한 확인 생략
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        // A stored grant counts only while every required permission is still held, so one
        // revoked later in system settings shows the dialog again.
        if (preference.getBoolean(PERMISSION_GRANTED, false) &&
            permissionTodoList.requirePermissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        ) {
            // Flag set and every permission held, so skip the per-permission check below.
            return true
        }
        // Without the flag, holding every permission still counts as granted. For example, with
        // required [A, B], A held and B denied, this returns false and the dialog is shown. An
        // empty required list returns true.
        permissionTodoList.requirePermissions.forEach { permission ->
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    private fun permissionDialogResult(requestKey: String, bundle: Bundle) {
        // A missing or unreadable entry gives null and falls to the else branch, so the listener
        // is not called.
        val result = bundle.getParcelable<PermissionResult>(PermissionDialogFragment.PERMISSION_RESULT)

        when (result) {
            PermissionResult.GRANTED -> {
                // Persisted so later check() calls report GRANTED without showing the dialog, while
                // the required permissions are still held.
                preference.edit().putBoolean(PERMISSION_GRANTED, true).apply()
                listener?.invoke(PermissionResult.GRANTED)
            }
            // Not persisted, so the next check() shows the dialog again.
            PermissionResult.DENIED -> listener?.invoke(PermissionResult.DENIED)
            else -> {} // ignore
        }
    }

    companion object {
        /**
         * Preference file and key are private to this class; nothing shown here clears the flag.
         */
        private const val PREFERENCE_NAME = "IntroActivity"
        private const val PERMISSION_GRANTED = "permissionGranted"
    }
}
