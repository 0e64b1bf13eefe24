/*
 * Robolectric tests for the main screen, which lists years and the themes that belong to the
 * chosen year. Before each test, AppVariables.mThemeModel is cleared and then refilled through
 * AppApiHelper.getThemes, and the test waits for the callback, so every test starts from the
 * server's theme list. The tests check that FinishService is started, which rows show, which
 * extras reach the map screen, that back must be pressed twice to leave, and that a reused theme
 * row keeps the image of its latest bind.
 */
package kr.org.talnelix.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.ui.mapping.MappingMapActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;
import kr.org.talnelix.util.FinishService;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /** The themes as the splash loads them from the server. */
    @Before
    public void loadThemes() {
        // Cleared first so the wait below ends only when this run's callback stores the themes,
        // not on a list left by an earlier test.
        AppVariables.mThemeModel = null;
        new AppApiHelper(RuntimeEnvironment.getApplication()).getThemes(new SimpleAppApiCallback<ArrayList<ThemeModel>>() {
            @Override
            public void onSuccess(ArrayList<ThemeModel> data) {
                AppVariables.mThemeModel = data;
            }
        });
        // Only onSuccess is overridden, so a failed call never sets the field and this condition
        // stays false.
        Wait.until(() -> AppVariables.mThemeModel != null);
    }

    @Test
    public void yearsShowTheirThemesAndAThemeOpensItsMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, and the first service it
        // starts must be FinishService.
        assertEquals(FinishService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        RecyclerView years = main.findViewById(R.id.rv_main_year);
        RecyclerView themes = main.findViewById(R.id.rv_main_theme);
        assertEquals(MappingTestData.years(), texts(years, R.id.tv_main_year));
        assertEquals(List.of("생활안전", "재난안전"), texts(themes, R.id.tv_main_title));

        // Position 1 is last year. The click is handled on the main looper, so idle() lets the
        // theme list refresh before it is read.
        years.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.li_main_year).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(List.of("생활안전"), texts(themes, R.id.tv_main_title));

        themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_main_title).performClick();
        // The map gets theme uid 1, the full year list and year index 1 from the click above, so
        // it opens on last year.
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MappingMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("kr.org.talnelix.THEME_UID", 0));
        assertEquals(MappingTestData.years(), map.getStringArrayListExtra("kr.org.talnelix.YEARS"));
        assertEquals(1, map.getIntExtra("kr.org.talnelix.YEAR_INDEX", -1));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only raises the toast and leaves the activity open. Only the second
        // press finishes it.
        main.onBackPressed();
        assertEquals("'뒤로'버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aReboundThemeRowKeepsTheImageOfItsLastBind() {
        // tearDown drops Glide's singleton, so no image cached by an earlier test is served.
        // create() alone lays out no rows, so holders are made and bound by hand.
        Glide.tearDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        RecyclerView themes = main.findViewById(R.id.rv_main_theme);
        RecyclerView.Adapter adapter = themes.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(themes, 0);
        adapter.bindViewHolder(first, 0);
        // Waits until the first theme's image is in place, so a later bind to position 0 finds it
        // already loaded.
        Wait.until(() -> image(first) != null);

        // The second theme is still loading when the row is bound to the first, already loaded.
        RecyclerView.ViewHolder row = adapter.createViewHolder(themes, 0);
        // The row starts loading theme 1's image and is rebound to theme 0 before that load ends.
        // The late load must not overwrite the newer bind.
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(row, 0);
        RecyclerView.ViewHolder second = adapter.createViewHolder(themes, 0);
        adapter.bindViewHolder(second, 1);
        // Once a separate holder shows theme 1's image, the stale load for the row has had its
        // chance to land.
        Wait.until(() -> image(second) != null);
        // assertSame checks identity, so the row must hold the very Bitmap the first holder got.
        assertSame(image(first), image(row));
    }

    /**
     * Any drawable other than a BitmapDrawable counts as not yet loaded and yields null.
     */
    private static Bitmap image(RecyclerView.ViewHolder holder) {
        Drawable drawable = ((ImageView) holder.itemView.findViewById(R.id.iv_main_image)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static List<String> texts(RecyclerView list, int textId) {
        // Runs pending layout and adapter work first. findViewHolderForAdapterPosition finds only
        // laid-out rows, so every item must be on screen.
        shadowOf(list.getContext().getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
