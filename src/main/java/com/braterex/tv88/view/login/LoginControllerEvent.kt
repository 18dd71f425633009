/*
 * Lists the six outcomes a login can end in and maps each to a string resource, with one mapping
 * for auto-login in IntroFragment and one for the manual LoginFragment.
 */
package com.braterex.tv88.view.login

import com.braterex.tv88.R
import com.braterex.tv88.view.intro.IntroFragment

sealed class LoginControllerEvent {
    object Success : LoginControllerEvent()
    object EmptyResult : LoginControllerEvent()
    object WrongInput : LoginControllerEvent()
    object UnknownHost : LoginControllerEvent()
    object HttpFail : LoginControllerEvent()
    object WebLoginFail : LoginControllerEvent()

    // 자동로그인 처리
    fun IntroFragment.getMessage(event: LoginControllerEvent): Int {
        return when (event) {
            Success -> R.string.auto_login_success
            EmptyResult -> R.string.login_server_error
            WrongInput -> R.string.wrong_id_pw
            UnknownHost -> R.string.login_disconnect_network
            HttpFail -> R.string.auto_login_fail
            WebLoginFail -> R.string.login_fail
        }
    }

    // 직접 로그인 처리
    fun LoginFragment.getMessage(event: LoginControllerEvent): Int {
        return when (event) {
            Success -> R.string.login_success
            EmptyResult -> R.string.login_server_error
            WrongInput -> R.string.wrong_id_pw
            UnknownHost -> R.string.login_disconnect_network
            HttpFail -> R.string.login_etc_error
            WebLoginFail -> R.string.login_fail
        }
    }
}
