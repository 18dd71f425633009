/*
 * Turns an activity result code back into a TwicePlayerState.
 */
package kr.co.braterex.twice.open

/**
 * Reads the player's activity result code.
 */
object TwicePlayerStateResponse {
    /**
     * The state for that code, or null for a code the player never answers (such as
     * Activity.RESULT_CANCELED when the player did not run).
     */
    fun getState(resultCode: Int): TwicePlayerState? {
        // Scans the eight values in order; for example 3 gives KICK, and -1 (RESULT_OK) gives
        // null.
        return TwicePlayerState.values().firstOrNull { it.resultCode == resultCode }
    }
}
