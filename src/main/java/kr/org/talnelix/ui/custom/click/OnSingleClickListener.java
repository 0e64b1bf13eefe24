package kr.org.talnelix.ui.custom.click;

import android.os.SystemClock;
import android.view.View;

/*
 * 빠른클릭 방지
 */

abstract public class OnSingleClickListener implements View.OnClickListener
{
    // 마지막으로 클릭했던 시간 초기화
    private long mLastClickTime = 0;
    private static final long MIN_CLICK_INTERVAL = 1000;

    //눌림 방식의 이벤트 처리
    @Override
    public void onClick(View v)
    {
        //클릭 시간
        long currentTime = SystemClock.uptimeMillis();

        //마지막 클릭에서 현재 클릭 시간을 뺀 시간 체크
        long elapsedTime = currentTime - mLastClickTime;
        // The timestamp is updated even when the click is dropped, so steady tapping faster than
        // once per second keeps every tap ignored.
        mLastClickTime = currentTime;

        //클릭 이벤트 무시 간격 안에 클릭한 경우 무시한다.
        if (elapsedTime <= MIN_CLICK_INTERVAL) { return; }

        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
