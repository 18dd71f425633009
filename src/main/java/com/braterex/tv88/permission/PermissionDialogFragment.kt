/*
 * Shows a non-cancellable explanation dialog, requests the required and optional permissions in
 * one system request, and reports GRANTED or DENIED through a fragment result under
 * PERMISSION_REQUEST. Arguments supply the app name and both permission arrays; onCreateDialog
 * copies the arrays into fields that the permission callback later reads. Only required
 * permissions decide the outcome, and a denied optional permission is ignored. A denied required
 * permission with no rationale to show opens a settings prompt and sets no result. Any other
 * denial leaves the dialog open for another try.
 */
package com.braterex.tv88.permission

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.braterex.tv88.R
import com.braterex.tv88.databinding.DialogPermissionBinding

/**
 * 권한 획득을 위한 다이얼로그 화면
 */
class PermissionDialogFragment : DialogFragment() {
    companion object {
        const val APP_NAME = "appName"
        const val REQUIRED_PERMISSIONS = "REQUIRED_PERMISSIONS"
        const val OPTIONAL_PERMISSIONS = "OPTIONAL_PERMISSIONS"
        const val PERMISSION_REQUEST = "permission_request"
        const val PERMISSION_RESULT = "permission_result"
    }

    /**
     * Empty until onCreateDialog fills them from the arguments.
     */
    private var requiredPermissions = arrayOf<String>()
    private var optionalPermissions = arrayOf<String>()
    /**
     * Registered when the fragment is constructed, before it is created, which the Activity Result
     * API requires.
     */
    private val permissionResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Keeps only denied required permissions. Example: required [A], optional [B], result
            // {A=true, B=false} gives an empty list, so the permissions count as granted.
            it.filter { result ->
                !result.value && result.key in requiredPermissions
            }.keys.toList().also { deniedList ->
                if (deniedList.isNotEmpty()) {
                    // When no rationale should be shown for a denied required permission, the user
                    // is sent toward system settings instead of being asked again here.
                    deniedList.forEach { permission ->
                        if (
                            !requireActivity().shouldShowRequestPermissionRationale(permission)
                        ) {
                            AlertDialog.Builder(requireContext())
                                .setMessage(
                                    "필수 권한을 승인하셔야 앱 이용이 가능합니다.\n설정페이지에서 권한을 허가하실 수 있습니다."
                                )
                                .setCancelable(false)
                                .setPositiveButton("설정") { _, _ ->
                                    try {
                                        // Opens this app's details page in system settings.
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts(
                                            "package",
                                            requireContext().packageName,
                                            null
                                        )
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // Falls back to the general app list if the details screen
                                        // cannot be opened.
                                        val intent =
                                            Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                                        startActivity(intent)
                                    }
                                }
                                .show()
                            // Leaves the whole callback, so at most one settings prompt appears
                            // per result. No fragment result is sent and this dialog stays open.
                            return@registerForActivityResult
                        }
                    }
                } else {
                    // Also reached when the required array is empty.
                    permissionGranted()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty callback consumes back presses so the activity does not handle them, while this
        // dialog is shown; it goes with the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // 백버튼 입력 방지
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val activity = this.activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(
            activity,
            R.style.Theme_MaterialComponents_Light_Dialog_Alert
        )
        val layout = DialogPermissionBinding.inflate(activity.layoutInflater)

        (arguments?.getString(APP_NAME)
            ?: getString(R.string.permission_app_name_default)).also { name ->
                layout.permissionTitleExplanation.text = getString(
                    R.string.permission_title_explanation,
                    name
                )
                // Both explanation texts use the same name, or the default string when no APP_NAME
                // argument was given.
                layout.permissionExplanationText2.text = getString(
                    R.string.permission_explanation_text_2,
                    name
                )
            }

        // Missing arguments yield empty arrays rather than null.
        requiredPermissions = arguments?.getStringArray(REQUIRED_PERMISSIONS) ?: arrayOf()
        optionalPermissions = arguments?.getStringArray(OPTIONAL_PERMISSIONS) ?: arrayOf()
        layout.permissionDeny.setOnClickListener {
            permissionDenied()
        }
        layout.permissionGrant.setOnClickListener {
            requestPermission()
        }

        builder.setView(layout.root)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so back presses and outside touches cannot dismiss the dialog.
        isCancelable = false
    }

    private fun requestPermission() {
        // Below Android 6 permissions are granted at install time, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One request covers both arrays, e.g. [A] + [B] asks for A and B together.
            permissionResult.launch(requiredPermissions + optionalPermissions)
        } else {
            permissionGranted()
        }
    }

    /**
     * 필수권한을 모두 허가하였음
     */
    private fun permissionGranted() {
        // The result is set before dismissing, so the listener registered by PermissionChecker
        // receives it.
        dialogResultGranted()
        dismiss()
    }

    /**
     * 권한 거부
     */
    private fun permissionDenied() {
        // Asks for confirmation before denying; this inner dialog cannot be cancelled either.
        AlertDialog.Builder(requireContext())
            .setMessage(
                "필수 권한을 승인하셔야 앱 이용이 가능합니다."
            )
            .setCancelable(false)
            .setNegativeButton("거부") { dialog, _ ->
                dialogResultDenied()
                dialog.dismiss()
                // Closes the confirmation and then the permission dialog, after DENIED has been
                // sent.
                dismiss()
            }
            .setPositiveButton("승인") { dialog, _ ->
                requestPermission()
                // Retries the request and closes only the confirmation, so the permission dialog
                // stays open for the result.
                dialog.dismiss()
            }
            .show()
    }


    private fun dialogResultDenied() {
        // The parcelled PermissionResult is read back by PermissionChecker.permissionDialogResult.
        setFragmentResult(
            PERMISSION_REQUEST,
            bundleOf(
                PERMISSION_RESULT to PermissionResult.DENIED
            )
        )
    }

    private fun dialogResultGranted() {
        // Sent only when no required permission was denied, or below Android 6.
        setFragmentResult(
            PERMISSION_REQUEST,
            bundleOf(
                PERMISSION_RESULT to PermissionResult.GRANTED
            )
        )
    }
}
