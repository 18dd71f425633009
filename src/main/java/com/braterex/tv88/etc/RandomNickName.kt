/*
 * Makes guest nicknames from a fixed prefix and a zero-padded random number.
 */
package com.braterex.tv88.etc

import kotlin.random.Random

object RandomNickName {
    /**
     * A new guest nickname on each call, "guest" and six random digits, e.g. "guest042917".
     */
    fun getNickName(): String = "guest" + Random.nextInt(1_000_000).toString().padStart(6, '0')
}
