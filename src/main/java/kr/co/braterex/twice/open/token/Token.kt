/*
 * Injected as one shared instance, so every reader sees the same current tokens.
 */
package kr.co.braterex.twice.open.token

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the tokens of the current Twice login. Every login replaces them as a whole.
 */
@Singleton
class Token @Inject constructor() {

    /**
     * Holds empty tokens and time 0 until a login stores real ones.
     */
    var data = TokenData("", "", "", "", 0)

    val accessToken get() = data.accessToken
}
