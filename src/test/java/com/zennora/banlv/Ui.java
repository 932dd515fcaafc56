package com.zennora.banlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.activty.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the tests do as a user: start the app, tap, read a page. */
final class Ui {

    static MainActivity launch()
    {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom-bar button and returns the page it shows. */
    static View tab(MainActivity main, int button)
    {
        main.findViewById(button).performClick();
        idle();
        return shown(main);
    }

    /** The page the app shows now. */
    static View shown(MainActivity main)
    {
        return main.getSupportFragmentManager().getFragments().stream().filter(tab -> tab.isVisible()).findFirst().get().requireView();
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String title(View root)
    {
        return ((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTopBar().getTitleView().getText().toString();
    }

    /** Taps the view, checks the page it starts and starts that page. */
    static <T extends Activity> T opens(View view, Class<T> page)
    {
        view.performClick();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Checks the page's title, then that its back button closes it. */
    static void assertClosesBack(Activity page, String title)
    {
        assertEquals(title, title(page.getWindow().getDecorView()));
        page.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** Lays the list out tall enough for all its items and returns each item's texts. */
    static List<String> rows(RecyclerView list)
    {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
        {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView value = item.findViewById(R.id.value);
            rows.add(text(item, R.id.name) + (value == null ? "" : " " + value.getText()));
        }
        return rows;
    }
}
