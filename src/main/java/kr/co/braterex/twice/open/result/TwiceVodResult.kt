/*
 * A fixed set of VOD failure reasons, carrying no data beyond their name.
 */
package kr.co.braterex.twice.open.result

/**
 * Why a VOD call ended without opening the player.
 */
enum class TwiceVodResult {
    VodNotFound,
    VodNotAvailable,
    VodApiFail
}
