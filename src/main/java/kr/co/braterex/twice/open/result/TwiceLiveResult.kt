/*
 * A fixed set of live failure reasons, carrying no data beyond their name.
 */
package kr.co.braterex.twice.open.result

/**
 * Why a live call ended without opening the player.
 */
enum class TwiceLiveResult {
    BanedUser,
    LiveNotStarted,
    UserAuthFail,
    LiveLoginFail,
    LiveNotAvailable,
    LiveApiFail
}
