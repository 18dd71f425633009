package com.braterex.tv88.etc.preference

import android.content.Context

class AppPreference2(context: Context) {
    companion object {
        private const val USE_NETWORK = "USE_NETWORK"
        private const val SAVED_USER_ID = "SAVED_USER_ID"
        private const val SAVED_USER_ID_TWICE = "SAVED_USER_ID_TWICE"
        private const val SAVED_USER_PW = "SAVED_USER_PW"
        private const val IS_SAVE_ID = "IS_SAVE_ID"
        private const val IS_SAVE_PW = "IS_SAVE_PW"
        private const val IS_SAVE_LOGIN = "IS_SAVE_LOGIN"
        private const val IS_GET_NOTICE_PUSH = "IS_GET_NOTICE_PUSH"
        private const val IS_GET_STOCKINFO_PUSH = "IS_GET_STOCKINFO_PUSH"
        private const val IS_GET_LIVE_PUSH = "IS_GET_LIVE_PUSH"
        private const val IS_SHAKY_ACTIVE = "IS_SHAKY_ACTIVE"


    }

    var isSaveId by context.bindSharedPreference(IS_SAVE_ID, false)
    var isSavePw by context.bindSharedPreference(IS_SAVE_PW, false)
    var isSaveLogin by context.bindSharedPreference(IS_SAVE_LOGIN, false)

}
