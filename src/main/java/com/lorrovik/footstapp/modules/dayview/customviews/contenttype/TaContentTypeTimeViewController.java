/*
 * Links the time view to the controller contract and serves as its time-set listener. A duration
 * picked in the dialog is converted by DateTimeHelper, stored in the view, and announced through
 * two EventBus events. The data counts as valid only when the stored value is positive.
 */
package com.lorrovik.footstapp.modules.dayview.customviews.contenttype;

import android.content.Context;
import android.view.View;

import com.lorrovik.footstapp.events.AddTimeFieldChangedEvent;
import com.lorrovik.footstapp.events.TimeAllocationDurationChangedEvent;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;
import com.lorrovik.footstapp.utils.DialogHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

class TaContentTypeTimeViewController extends TaBaseContentTypeViewController implements DialogHelper.OnTimeSetListener {
    private final TaContentTypeTimeView mView;

    public TaContentTypeTimeViewController(Context context, Integer initialValue, ContentTypeArguments contentTypeArguments) {
        mView = new TaContentTypeTimeView(context, this);

        // The initial value is applied when arguments or an initial value are passed. Otherwise the
        // label keeps its layout text.
        if (contentTypeArguments != null || initialValue != null) {
            mView.updateValue(initialValue);
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isDataValid() {
        Integer value = mView.getValue();
        // Both null and zero are invalid, so a 0 left by tapping the row without picking a time
        // does not pass.
        return value != null && value > 0;
    }

    @Override
    public Object getValue() {
        return mView.getValue();
    }

    @Override
    public void updateValue(Object value) {
        if (value instanceof Integer) {
            final Integer valueTimeMin = (Integer) value;
            mView.updateValue(valueTimeMin);
        }
    }

    @Override
    public void onTimeSet(Calendar calendar, DialogHelper.DialogType dialogType) {
        // Only picks from the duration dialog type change the value, and other dialog types are
        // ignored.
        if (dialogType == DialogHelper.DialogType.SELECT_TIME_ALLOCATION_DURATION) {
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);

            // The value is stored before the events are posted, so handlers that read getValue
            // during the post see the new duration.
            mView.updateValue(DateTimeHelper.totalDaySecFromCalendar(calendar));

            EventBus.getDefault().post(new AddTimeFieldChangedEvent());
            // The event carries the picked hours and minutes as seconds. For example, 1 h 30 min
            // gives 1 × 3600 + 30 × 60 = 5400.
            EventBus.getDefault().post(new TimeAllocationDurationChangedEvent(hours * 3600 + minutes * 60));
        }
    }
}
