/*
 * The three outcomes are closed, so a when expression over them needs no else branch.
 */
package kr.co.braterex.twice.open

/**
 * The outcome of a Twice login as the live callbacks read it.
 */
sealed class LoginResultUnited {
    data class Success(val partnerId: Long) : LoginResultUnited()
    data class Fail(val reason: String) : LoginResultUnited()
    object NotAvailable : LoginResultUnited()
}
