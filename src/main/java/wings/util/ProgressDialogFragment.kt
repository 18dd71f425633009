/*
 * Shows a non-cancelable progress dialog whose optional title and message travel through fragment
 * arguments. Builder stores the texts in a Bundle, and onCreateDialog reads them back into a
 * data-bound layout. onCreate registers an empty back callback, and onStart turns off cancelling
 * and sets the background.
 */
package wings.util

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kr.co.braterex.wings.R
import kr.co.braterex.wings.databinding.DialogProgressBinding

class ProgressDialogFragment: DialogFragment() {
    /**
     * 다이얼로그 생성자
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * Only texts that were set go into the Bundle, so an unset title stays absent and
         * onCreateDialog hides the title.
         */
        fun build(): ProgressDialogFragment {
            val dialog = ProgressDialogFragment()
            Bundle().apply {
                title?.let { putString(TITLE, it) }
                message?.let { putString(MESSAGE, it) }
                dialog.arguments = this
            }
            return dialog
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 백 스트로크 무효화 (while this dialog is shown)
        requireActivity().onBackPressedDispatcher
            .addCallback(this) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(activity) {
        (this?.let {
            val builder = AlertDialog.Builder(it, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            val binding = DialogProgressBinding.inflate(it.layoutInflater)
            val title = arguments?.getString(TITLE)
            // Unlike the title, the message is never hidden; when absent it falls back to the
            // default string resource.
            val message = arguments?.getString(MESSAGE) ?: getString(R.string.progress_dialog_message_default)

            if (title != null) {
                binding.setTitle(title)
                binding.setIsTitleVisible(true)
            } else {
                binding.setIsTitleVisible(false)
            }

            binding.setMessage(message)

            builder.setView(binding.root)
            builder.create()
        })?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onStart() {
        super.onStart()
        // 외부 영역 터치 시 종료 무효화
        setCancelable(false)
        // 배경을 반투명하게
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x99FFFFFF.toInt()))
    }
}
