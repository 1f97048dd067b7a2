package com.lorrovik.footstapp.dayview;

import android.app.Activity;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.dayview.customviews.ExpandableViewDayView;
import com.telerik.widget.calendar.CalendarCell;
import com.telerik.widget.calendar.RadCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        TestServer.fresh();
        Activity main = Login.asUser("employee");
        Ui.idle();
        RadCalendarView cal = Ui.calendar(main);
        for (int d = -6; d <= 8; d++) {
            CalendarCell c = Ui.cell(cal, Ui.day(d).getTimeInMillis());
            System.out.println("DAY " + d + " " + (c == null ? null : Ui.field(c, "bitmap") + " color " + Integer.toHexString((Integer) Ui.field(c, "textColor"))));
        }
        System.out.println("EVENTS " + cal.getEventAdapter().getEventsForDate(Ui.day(-4).getTimeInMillis(), Ui.day(-3).getTimeInMillis()));
        Launcher.screenshot(main, "dv-calendar");
        for (int d : new int[]{-1, -2, -3, -4, 0}) {
            Ui.tapDay(cal, Ui.day(d).getTimeInMillis());
            Activity dv = Launcher.next(5000);
            Ui.idle();
            System.out.println("DV " + d + " title=" + dv.getTitle() + " count=" + Ui.shiftCount(dv));
            for (ExpandableViewDayView r : Ui.shifts(dv)) System.out.println("  ROW " + Ui.texts(r));
            Launcher.screenshot(dv, "dv-day" + d);
            dv.finish();
        }
    }
}
