// Stand-in for the Twice SDK's live player (a renderer, not rebuilt): it plays nothing, shows
// what it was handed in TWICE_LIVE_INFO and, when closed, answers PLAYER_FINISH.
package kr.co.braterex.twice.ui.live

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.ui.TwiceVideoInfo

class LiveActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getParcelableExtra<TwiceVideoInfo.TwiceLiveInfo>("TWICE_LIVE_INFO")
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        for (line in listOf(info?.title, info?.nickname, info?.streamUrl)) {
            layout.addView(TextView(this).apply { text = line.orEmpty() })
        }
        layout.addView(Button(this).apply {
            text = "닫기"
            setOnClickListener { finish() }
        })
        setContentView(layout)
    }

    override fun finish() {
        setResult(TwicePlayerState.PLAYER_FINISH.resultCode)
        super.finish()
    }
}
