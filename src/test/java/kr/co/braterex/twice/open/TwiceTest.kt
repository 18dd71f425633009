/*
 * Drives each public Twice entry point from a resumed ComponentActivity and checks either the
 * player intent it starts or the one (result, message) pair handed to the failure callback. All
 * calls share onFail, which appends to fails. player waits for a started activity but stops at
 * once if a failure arrived. fail clears the list, runs the call, waits for one failure and clears
 * it again, so leftovers never trip a later wait. The launcher is registered lazily on first use,
 * after setUp has built the activity.
 */
package kr.co.braterex.twice.open

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.braterex.tv88.idleUntil
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.result.TwiceVodResult
import kr.co.braterex.twice.ui.TwiceVideoInfo.TwiceLiveInfo
import kr.co.braterex.twice.ui.TwiceVideoInfo.TwiceVodListInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.ui.vod.TwiceVodActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Twice's public calls against the stub Twice API; each ends in a player intent or in failCallback. */
@RunWith(RobolectricTestRunner::class)
class TwiceTest {
  private lateinit var activity: ComponentActivity
  /**
   * Registered on the activity's registry under a fixed key, because registerForActivityResult
   * throws once the activity is started, as it is after setUp; the empty callback ignores what the
   * player answers.
   */
  private val launcher by lazy {
    activity.activityResultRegistry.register("test", ActivityResultContracts.StartActivityForResult()) {}
  }
  private val fails = mutableListOf<Pair<Any, String>>()
  private val onFail: (Any, String) -> Unit = { result, message -> fails += result to message }

  @Before
  fun setUp() {
    activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
  }

  /** The intent of the player opened through the launcher, or (launched = false) by startActivity. */
  private fun player(launched: Boolean = true): Intent {
    var started: ShadowActivity.IntentForResult? = null
    idleUntil {
      // A failure means no player will start, so throwing here reports it instead of waiting on.
      check(fails.isEmpty()) { "failed: $fails" }
      // A plain startActivity goes out with request code -1, while the registry's launcher passes
      // a positive code, which is how the assertion below tells the two call forms apart.
      started = shadowOf(activity).nextStartedActivityForResult
      started != null
    }
    // Robolectric also queues each start as a plain intent; popping that too keeps both queues in
    // step.
    shadowOf(activity).nextStartedActivity
    assertEquals(launched, started!!.requestCode >= 0)
    // Masking tests only that SINGLE_TOP is set, whatever other flags the intent has.
    assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, started!!.intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP)
    return started!!.intent
  }

  private fun live(launched: Boolean = true): TwiceLiveInfo = player(launched).let {
    assertEquals(LiveActivity::class.java.name, it.component!!.className)
    it.getParcelableExtra("TWICE_LIVE_INFO")!!
  }

  private fun vods(launched: Boolean = true): TwiceVodListInfo = player(launched).let {
    assertEquals(TwiceVodActivity::class.java.name, it.component!!.className)
    it.getParcelableExtra("TWICE_VOD_LIST_INFO")!!
  }

  /** Runs [call] and returns what it handed failCallback; no player may open. */
  private fun fail(call: () -> Unit): Pair<Any, String> {
    // Drops anything an earlier call left, so single() below counts only this call.
    fails.clear()
    call()
    idleUntil { fails.isNotEmpty() }
    // Starts from both call forms land in this queue, so neither form may have opened a player.
    assertNull(shadowOf(activity).nextStartedActivityForResult)
    // single() throws if the call failed more than once.
    return fails.single().also { fails.clear() }
  }

  @Test
  fun liveWithTicketOpensPlayerWithTokenThroughLauncherOrDirectly() {
    Twice.live(activity, launcher, "tv88", 1001L, "ticket-1001-member01", "member01", onFail)
    val info = live()
    assertEquals(listOf("Morning market brief", "Analyst Two", "https://stream.example/live/1001/playlist.m3u8"),
      listOf(info.title, info.nickname, info.streamUrl))
    // A member's ticket gives an access token and an empty viewer nickname, the reverse of the
    // guest form tested next.
    assertEquals(listOf("at-bWVtYmVyMDE", "", "live-1001", 7L), listOf(info.accessToken, info.viewerNickname, info.scheduleKey, info.partnerId))
    assertEquals(listOf("spam", "scam"), info.banWords)

    // Without a launcher the player is started directly, so its request code is negative.
    Twice.live(activity, "tv88", 1002L, "ticket-1002-member01", "member01", onFail)
    assertEquals(1002L, live(launched = false).scheduleId)
  }

  @Test
  fun liveAsGuestCarriesNicknameAndChatBanInBothForms() {
    Twice.live(activity, launcher, "tv88", 1001L, "Guest1", onFail)
    val info = live()
    // A guest carries its own nickname and no access token, and still receives the ban words.
    assertEquals(listOf("Guest1", "", false), listOf(info.viewerNickname, info.accessToken, info.isChatBlocked))
    assertEquals(listOf("spam", "scam"), info.banWords)

    Twice.live(activity, "tv88", 1002L, "Guest2", onFail)
    assertEquals("Guest2", live(launched = false).viewerNickname)
  }

  @Test
  fun liveWithIdAndPasswordLogsInAndOpensPlayer() {
    Twice.live(activity, launcher, "tv88", "member01", "pass01", 1002L, onFail)
    val info = live()
    assertEquals(listOf("at-bWVtYmVyMDE", "Members' evening analysis"), listOf(info.accessToken, info.title))
  }

  /** A ban comes before the schedule status; only START plays; every form ends its call and a later one still plays. */
  @Test
  fun bannedAndNotStartedEndInFailCallbackInEveryForm() {
    val banned = TwiceLiveResult.BanedUser to ""
    val notStarted = TwiceLiveResult.LiveNotStarted to ""
    assertEquals(banned, fail { Twice.live(activity, launcher, "tv88", 1001L, "ticket-1001-banned01", "banned01", onFail) })
    assertEquals(banned, fail { Twice.live(activity, "tv88", 1001L, "ticket-1001-banned01", "banned01", onFail) })
    // member01 is refused on 1003 without being banned, so this failure comes from the schedule's
    // status.
    assertEquals(notStarted, fail { Twice.live(activity, launcher, "tv88", 1003L, "ticket-1003-member01", "member01", onFail) })
    assertEquals(notStarted, fail { Twice.live(activity, "tv88", 1003L, "ticket-1003-member01", "member01", onFail) })
    assertEquals(banned, fail { Twice.live(activity, launcher, "tv88", 1001L, "BadGuest", onFail) })
    assertEquals(banned, fail { Twice.live(activity, "tv88", 1001L, "BadGuest", onFail) })
    assertEquals(notStarted, fail { Twice.live(activity, launcher, "tv88", 1003L, "Guest1", onFail) })
    assertEquals(notStarted, fail { Twice.live(activity, "tv88", 1003L, "Guest1", onFail) })
    assertEquals(banned, fail { Twice.live(activity, launcher, "tv88", "banned01", "pass02", 1001L, onFail) })
    // banned01 gets LiveNotStarted on 1003, not BanedUser, so its ban on 1001 does not carry over
    // to this schedule.
    assertEquals(notStarted, fail { Twice.live(activity, launcher, "tv88", "banned01", "pass02", 1003L, onFail) })

    Twice.live(activity, launcher, "tv88", 1001L, "ticket-1001-member01", "member01", onFail)
    assertEquals(1001L, live().scheduleId)
  }

  /** A refused login is UserAuthFail (ticket) or LiveLoginFail (id/pw); a failing partner is UserAuthFail; a failing data request LiveApiFail. */
  @Test
  fun httpFailuresMapToAuthLoginOrApiFail() {
    // Messages are the HTTP status code and reason, so each pair pins the exact status the stub
    // server sent.
    val unauthorized = TwiceLiveResult.UserAuthFail to "HTTP 401 Unauthorized"
    val notFound = TwiceLiveResult.UserAuthFail to "HTTP 404 Not Found"
    val apiFail = TwiceLiveResult.LiveApiFail to "HTTP 404 Not Found"
    // A wrong ticket for a known member is refused with 401 and reported as UserAuthFail.
    assertEquals(unauthorized, fail { Twice.live(activity, launcher, "tv88", 1001L, "wrong", "member01", onFail) })
    assertEquals(unauthorized, fail { Twice.live(activity, "tv88", 1001L, "wrong", "member01", onFail) })
    assertEquals(apiFail, fail { Twice.live(activity, launcher, "tv88", 2001L, "ticket-2001-member01", "member01", onFail) })
    assertEquals(apiFail, fail { Twice.live(activity, "tv88", 2001L, "ticket-2001-member01", "member01", onFail) })
    // An unknown partner fails with 404 as UserAuthFail even for a guest, who sends no ticket.
    assertEquals(notFound, fail { Twice.live(activity, launcher, "nope", 1001L, "Guest1", onFail) })
    assertEquals(notFound, fail { Twice.live(activity, "nope", 1001L, "Guest1", onFail) })
    assertEquals(apiFail, fail { Twice.live(activity, launcher, "tv88", 9999L, "Guest1", onFail) })
    assertEquals(apiFail, fail { Twice.live(activity, "tv88", 9999L, "Guest1", onFail) })
    // A refused id and password carries the server's own message text rather than an HTTP status
    // line.
    assertEquals(TwiceLiveResult.LiveLoginFail to "아이디 또는 비밀번호가 일치하지 않습니다.",
      fail { Twice.live(activity, launcher, "tv88", "member01", "bad", 1002L, onFail) })
    assertEquals(notFound, fail { Twice.live(activity, launcher, "nope", "member01", "pass01", 1002L, onFail) })
    // banned01 on the unknown schedule 9999 gets LiveApiFail, not BanedUser, so the failing data
    // request decides first.
    assertEquals(apiFail, fail { Twice.live(activity, launcher, "tv88", "banned01", "pass02", 9999L, onFail) })

    Twice.live(activity, launcher, "tv88", "member01", "pass01", 1002L, onFail)
    assertEquals(1002L, live().scheduleId)
  }

  @Test
  fun vodWithTicketOpensScheduleRecordingsInBothForms() {
    Twice.vod(activity, launcher, "tv88", 1001L, "ticket-1001-member01", "member01", onFail)
    val info = vods()
    assertEquals(1001L to "tv88", info.scheduleId to info.partnerUniqueId)
    assertEquals(listOf("2024-05-02 09:00", "2024-05-02 10:00"), info.vodList.map { it.date })
    val first = info.vodList[0]
    assertEquals(listOf("https://stream.example/vod/1001-1/playlist.m3u8", "Analyst Two", "Morning market brief, part 1"),
      listOf(first.url, first.nickname, first.title))
    assertEquals(1714640430L, first.timeStamp)
    // The first recording spans 45 minutes less 30 seconds: 2,700,000 - 30,000 = 2,670,000 ms from
    // start to end.
    assertEquals(45 * 60 * 1000L - 30_000L, first.endTime - first.startTime)

    Twice.vod(activity, "tv88", 1001L, "ticket-1001-member01", "member01", onFail)
    assertEquals(2, vods(launched = false).vodList.size)
  }

  @Test
  fun vodCheckCodesMapToNotFoundAndNotAvailableElseApiFail() {
    val forms = listOf<(String, Long, String) -> Unit>(
      { pid, sid, ticket -> Twice.vod(activity, launcher, pid, sid, ticket, "member01", onFail) },
      { pid, sid, ticket -> Twice.vod(activity, pid, sid, ticket, "member01", onFail) })
    for (vod in forms) {
      // Only the result is compared here: an unknown schedule and an unknown partner both give
      // VodNotFound.
      assertEquals(TwiceVodResult.VodNotFound, fail { vod("tv88", 9999L, "ticket-1001-member01") }.first)
      assertEquals(TwiceVodResult.VodNotFound, fail { vod("nope", 1001L, "ticket-1001-member01") }.first)
      assertEquals(TwiceVodResult.VodNotAvailable to "HTTP 401 Unauthorized", fail { vod("tv88", 1001L, "x") })
      assertEquals(TwiceVodResult.VodApiFail to "HTTP 404 Not Found", fail { vod("tv88", 2001L, "ticket-2001-member01") })
    }
  }

  @Test
  fun vodWithUrlAndUrlsOpenThoseItems() {
    // vodWithUrl takes no failure callback and starts the player directly; the given name becomes
    // the title and the nickname stays empty.
    Twice.vodWithUrl(activity, "host_12", "https://vod.example/a.mp4")
    val one = vods(launched = false).vodList.single()
    assertEquals(listOf("host_12", "https://vod.example/a.mp4", ""), listOf(one.title, one.url, one.nickname))

    Twice.vodWithUrls(activity, listOf(Twice.OldVods("A", "https://a"), Twice.OldVods("B", "https://b")))
    assertEquals(listOf("A" to "https://a", "B" to "https://b"), vods(launched = false).vodList.map { it.title to it.url })
  }

  @Test
  fun oldVodsByIdFromXmlAndByRoomFromJson() {
    // The title comes through with <, & and > as plain characters.
    Twice.vodWithVodID(activity, "tv88", "5002", onFail)
    val byId = vods(launched = false).vodList.single()
    assertEquals(listOf("Old brief 5002 <Q&A>", "Analyst One", "https://vod.example/old/5002.mp4"),
      listOf(byId.title, byId.nickname, byId.url))
    // An unknown id or a partner other than tv88 ends in VodApiFail, not VodNotFound.
    assertEquals(TwiceVodResult.VodApiFail, fail { Twice.vodWithVodID(activity, "tv88", "9", onFail) }.first)
    assertEquals(TwiceVodResult.VodApiFail, fail { Twice.vodWithVodID(activity, "other", "5002", onFail) }.first)

    Twice.vodWithVodRoom(activity, "tv88", "12", onFail)
    val room = vods(launched = false).vodList
    assertEquals(listOf("Old brief 5001", "Old brief 5002 <Q&A>"), room.map { it.title })
    assertEquals(listOf("2019-03-04", "https://vod.example/old/5001.jpg", "rtmp://vod.example/old/5001"),
      listOf(room[0].date, room[0].thumbnailUrl, room[0].rtmpUrl))
    // An unknown room still opens the player, with an empty list instead of a failure.
    Twice.vodWithVodRoom(activity, "tv88", "99", onFail)
    assertTrue(vods(launched = false).vodList.isEmpty())
  }
}
