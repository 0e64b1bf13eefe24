package kr.org.talnelix.ui.drawer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.Backend;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.AppDBHelper;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;

/**
 * A new member signed in against the backend and stored as LoginActivity stores it; the regions in
 * the local area table as the splash screen leaves them; mappings written as the write screen does;
 * a picker answered as SelectListActivity answers.
 */
public final class DrawerFixture {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private DrawerFixture() {}

    public static MemberModel signIn() {
        // The nanoTime suffix gives every call a new member name, so no account or settings carry
        // over between tests.
        MemberModel member = Backend.login("drawer" + System.nanoTime());
        Backend.signIn(member);
        return member;
    }

    public static void regions(ArrayList<AreaModel> areas) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still has to set the flag.
        boolean[] inserted = new boolean[1];
        new AppDBHelper(RuntimeEnvironment.getApplication()).insertRegion(areas, new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                inserted[0] = true;
            }
        });
        // Only onSucceeded sets the flag, so a failed insert never satisfies this wait.
        Wait.until(() -> inserted[0]);
    }

    /** Opens the picker of a button (a second past the last tap) and answers it with the item of that name. */
    public static void pick(Activity activity, int button, String name) {
        // Idles the main looper two seconds forward, so the button's tap guard accepts the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        List<String> items = picker.intent.getStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS");
        // Echoes the picker's own SEARCH_TYPE so the activity can tell which button asked.
        // SEARCH_POSITION is the index in the list sent, and -1 if the name is absent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("kr.org.talnelix.SEARCH_TYPE", picker.intent.getIntExtra("kr.org.talnelix.SEARCH_TYPE", -1))
                .putExtra("kr.org.talnelix.SEARCH_POSITION", items.indexOf(name)));
    }
}
