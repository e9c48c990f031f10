/*
 * Robolectric tests for TopBarView, a bar with title, home and refresh text views, three layout
 * groups, and image buttons or views added on its left and right sides. Each test builds a fresh
 * bar in a real activity and records, in order, every view the bar reports through its single
 * click listener.
 */
package com.lornerix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopBarViewTest {

    /**
     * Any platform drawable works here; the tests use it as a resource id, and once as the lookup
     * key.
     */
    private static final int IMG = android.R.drawable.ic_menu_search;
    private TopBarView bar;
    /**
     * Filled by the bar's listener and checked in click order, so each test starts from an empty
     * list made with its own instance.
     */
    private final List<View> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity through its lifecycle so the bar is attached and its clicks
        // can be performed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new TopBarView(activity);
        activity.setContentView(bar);
        bar.setOnClickListener(clicked::add);
    }

    private TextView textView(int id) {
        return bar.findViewById(id);
    }

    @Test
    public void setsTitleAndBackText() {
        bar.setTitle("Orders");
        bar.setBackText("Back");
        assertEquals("Orders", textView(R.id.top_bar_title_view).getText().toString());
        assertEquals("Back", textView(R.id.top_bar_navhome).getText().toString());
    }

    @Test
    public void setsTypefaces() {
        bar.setBtnHome(Typeface.MONOSPACE);
        bar.setBtnRefresh(Typeface.SERIF);
        assertSame(Typeface.MONOSPACE, textView(R.id.top_bar_navhome).getTypeface());
        assertSame(Typeface.SERIF, textView(R.id.top_bar_refresh).getTypeface());
    }

    @Test
    public void forwardsClicksOfOwnViewsOnlyWithListener() {
        // All six built-in views must report themselves; the list order matches the click order
        // checked below.
        int[] ids = {R.id.top_bar_navhome, R.id.top_bar_refresh, R.id.top_bar_title_view,
                R.id.top_bar_left_layout, R.id.top_bar_middle_layout, R.id.top_bar_right_layout};
        for (int id : ids) {
            bar.findViewById(id).performClick();
        }
        assertEquals(ids.length, clicked.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], clicked.get(i).getId());
        }
        // A null listener must stop forwarding without throwing, so the count stays at six.
        bar.setOnClickListener(null);
        bar.findViewById(R.id.top_bar_navhome).performClick();
        assertEquals(ids.length, clicked.size());
    }

    @Test
    public void addsImageButtonsOnTheirOwnSide() {
        bar.addLeft(IMG, 7);
        // Id 0 is passed to check the fallback: the button is then found by its image resource, as
        // the getRight(IMG) call below expects.
        bar.addRight(IMG, 0);
        View left = bar.getLeft(7);
        View right = bar.getRight(IMG);
        assertEquals(36, left.getLayoutParams().width);
        assertEquals(36, right.getLayoutParams().height);
        // Each side keeps its own lookup, so an id added on one side is never found on the other.
        assertNull(bar.getRight(7));
        assertNull(bar.getLeft(IMG));
        right.performClick();
        assertSame(right, clicked.get(0));
    }

    @Test
    public void addedViewsClickThroughTheBar() {
        // Null views must be ignored without throwing.
        bar.addLeft(null);
        bar.addRight(null);
        View view = new View(bar.getContext());
        // The bar must replace this listener with its own, so this one never runs.
        view.setOnClickListener(v -> { throw new AssertionError("own listener kept"); });
        bar.addRight(view);
        view.performClick();
        assertSame(view, clicked.get(0));
    }

    @Test
    public void removesButtonsByIdAndView() {
        bar.addLeft(IMG, 7);
        bar.addRight(IMG, 8);
        View left = bar.getLeft(7);
        View right = bar.getRight(8);
        // Ids absent from a side are a no-op and leave both buttons in place.
        bar.removeLeft(8);
        bar.removeRight(7);
        assertSame(left, bar.getLeft(7));
        assertSame(right, bar.getRight(8));
        bar.removeLeft(7);
        bar.removeRight(right);
        assertNull(bar.getLeft(7));
        assertNull(bar.getRight(8));
        // Removed views no longer forward clicks to the bar's listener.
        left.performClick();
        right.performClick();
        assertEquals(0, clicked.size());
    }
}
