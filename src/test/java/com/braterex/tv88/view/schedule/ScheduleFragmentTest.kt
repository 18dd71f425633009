/*
 * Runs the shared board check for the schedule screen with its nav action, WebView id, board
 * address using tab=5 and menu title.
 */
package com.braterex.tv88.view.schedule

import com.braterex.tv88.R
import com.braterex.tv88.view.notice.checkBoardScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleFragmentTest {
  @Test
  fun scheduleBoard() = checkBoardScreen(
    R.id.action_mainFragment_to_scheduleFragment, R.id.schedule_webview,
    "https://app-board.example:441/app_board/board.asp?tab=5&platform=android", R.string.menu_schedule
  )
}
