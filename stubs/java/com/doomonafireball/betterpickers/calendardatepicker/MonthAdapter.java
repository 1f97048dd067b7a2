// Stand-in for the betterpickers library (com.doomonafireball.betterpickers), written from the project's callers.
package com.doomonafireball.betterpickers.calendardatepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/** One MonthView per month from MIN_YEAR to MAX_YEAR. */
public abstract class MonthAdapter extends BaseAdapter implements MonthView.OnDayClickListener {
    /**
     * The year range is fixed at 1900 to 2100 here. The library takes the range of months from the
     * controller's minimum and maximum years instead.
     */
    static final int MIN_YEAR = 1900;
    static final int MAX_YEAR = 2100;

    private final Context mContext;
    final CalendarDatePickerController mController;

    public MonthAdapter(Context context, CalendarDatePickerController controller) {
        mContext = context;
        mController = controller;
    }

    public abstract MonthView createMonthView(Context context);

    static int position(int year, int month) {
        return (year - MIN_YEAR) * 12 + month;
    }

    @Override
    public int getCount() {
        return (MAX_YEAR - MIN_YEAR + 1) * 12;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthView view = (MonthView) convertView;
        if (view == null) {
            view = createMonthView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setClickable(true);
            view.setOnDayClickListener(this);
        }
        view.setMonthParams(MIN_YEAR + position / 12, position % 12, mController.getSelectedDay(), mController.getFirstDayOfWeek());
        return view;
    }

    @Override
    public void onDayClick(MonthView view, int year, int month, int day) {
        mController.onDayOfMonthSelected(year, month, day);
        notifyDataSetChanged();
    }
}
