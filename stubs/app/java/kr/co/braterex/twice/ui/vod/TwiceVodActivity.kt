// Stand-in for the Twice SDK's VOD player (a renderer, not rebuilt): it plays nothing, shows
// each item handed in TWICE_VOD_LIST_INFO and, when closed, answers PLAYER_FINISH.
package kr.co.braterex.twice.ui.vod

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.ui.TwiceVideoInfo

class TwiceVodActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getParcelableExtra<TwiceVideoInfo.TwiceVodListInfo>("TWICE_VOD_LIST_INFO")
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        for (vod in info?.vodList.orEmpty()) {
            layout.addView(TextView(this).apply { text = "${vod.title}\n${vod.nickname}\n${vod.url}" })
        }
        layout.addView(Button(this).apply {
            text = "닫기"
            setOnClickListener { finish() }
        })
        setContentView(ScrollView(this).apply { addView(layout) })
    }

    override fun finish() {
        setResult(TwicePlayerState.PLAYER_FINISH.resultCode)
        super.finish()
    }
}
