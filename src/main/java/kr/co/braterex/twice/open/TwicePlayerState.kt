/*
 * Gives each way the player ends its own activity result code.
 */
package kr.co.braterex.twice.open

import android.app.Activity

/**
 * How the player ended, each with the activity result code that the player answers.
 */
enum class TwicePlayerState(val resultCode: Int) {
    /**
     * RESULT_FIRST_USER is 1, so the codes run from 1 to 8 and never clash with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    PLAYER_FINISH(Activity.RESULT_FIRST_USER),
    REQUIRE_LOGIN(Activity.RESULT_FIRST_USER + 1),
    KICK(Activity.RESULT_FIRST_USER + 2),
    CHAT_ROOM_CHANGE(Activity.RESULT_FIRST_USER + 3),
    DUPLICATE_DEVICE(Activity.RESULT_FIRST_USER + 4),
    DISCONNECTED(Activity.RESULT_FIRST_USER + 5),
    EXPIRED(Activity.RESULT_FIRST_USER + 6),
    ERROR(Activity.RESULT_FIRST_USER + 7)
}
