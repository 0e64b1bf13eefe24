/*
 * Initializes the Kakao SDK and registers a logger adapter when the process starts, before any
 * activity runs.
 */
package kr.org.talnelix

import android.app.Application
import com.kakao.sdk.common.KakaoSdk
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

class TalneLixApp : Application() {

    override fun onCreate() {
        super.onCreate()

        //카카오 SDK 초기화
        KakaoSdk.init(this, "YOUR_KAKAO_APP_KEY")

        //로그를 출력하지 않도록 설정
        Logger.addLogAdapter(object : AndroidLogAdapter() {
            // Returning false for every priority and tag suppresses all output that goes through
            // this adapter.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }
}
