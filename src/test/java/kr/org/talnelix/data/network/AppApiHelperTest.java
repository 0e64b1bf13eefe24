/*
 * Calls AppApiHelper against the backend with a recording callback and checks the order and
 * content of what comes back. Events turns each callback into a string in one shared list and
 * keeps the last success payload. A test can therefore assert both the sequence of events and the
 * decoded data once the expected count has arrived.
 */
package kr.org.talnelix.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Wait;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.MemberModel;

/**
 * How AppApiHelper turns the backend's answers into callback events.
 */
@RunWith(AppTestRunner.class)
public class AppApiHelperTest {

    private final AppApiHelper apiHelper = new AppApiHelper(RuntimeEnvironment.getApplication());

    @Test
    public void successDeliversTimestampThenData() {
        Events<ArrayList<AreaModel>> events = new Events<>();
        apiHelper.getRegions(events);
        // Success is expected to yield two events, the timestamp and then success, so the wait
        // ends only when both are recorded.
        Wait.until(() -> events.list.size() == 2);

        assertTrue(events.list.get(0).startsWith("timestamp "));
        // The prefix "timestamp " is ten characters, so substring(10) leaves only the number:
        // "timestamp 42" gives 42, which must be positive.
        assertTrue(Long.parseLong(events.list.get(0).substring(10)) > 0);
        assertEquals("success", events.list.get(1));
        assertEquals("11", events.data.get(0).getCode());
        assertEquals("11", events.data.get(1).getParentCode());
    }

    @Test
    public void serverRefusalIsAFailureWithoutTimestampOrData() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setSnsId("");
        loginInfo.setSnsType("K");
        loginInfo.setNickname("nobody");
        loginInfo.setAppOs("android");
        Events<MemberModel> events = new Events<>();
        apiHelper.login(loginInfo, events);
        // The test expects the backend to refuse an empty SNS id. It waits for the first event,
        // then requires that event to be the only one.
        Wait.until(() -> !events.list.isEmpty());

        assertEquals(1, events.list.size());
        assertEquals("failure Server send failure", events.list.get(0));
    }

    private static class Events<T> extends SimpleAppApiCallback<T> {
        final List<String> list = new ArrayList<>();
        T data;

        @Override
        public void onTimestamp(long timestamp) {
            list.add("timestamp " + timestamp);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            list.add("success");
        }

        @Override
        public void onFailure(Throwable throwable) {
            list.add("failure " + throwable.getMessage());
        }
    }
}
