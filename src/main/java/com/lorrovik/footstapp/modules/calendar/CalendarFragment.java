/*
 * Shows a month calendar in which each date cell gets a status icon and coloured event marks built
 * from locally stored day statuses, plus a today button in the options menu that jumps back to the
 * current date. init runs once the activity is created: it registers for EventBus events, starts
 * decoding the icon bitmaps on a worker thread and configures the view. Statuses are reloaded on a
 * new thread on resume, after the icons finish decoding and on each DayStatusesUpdatedEvent. Each
 * load hands its map to customizeDaysCellStatus, which replaces the calendar's events and
 * customization rule and redraws.
 */
package com.lorrovik.footstapp.modules.calendar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lorrovik.footstapp.Application;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CalendarActionProviderButton;
import com.lorrovik.footstapp.domainmodel.calendar.DayStatus;
import com.lorrovik.footstapp.services.dataaccess.LocalDayStatusController;
import com.lorrovik.footstapp.services.events.DayStatusesUpdatedEvent;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;
import com.telerik.widget.calendar.CalendarAdapter;
import com.telerik.widget.calendar.CalendarCell;
import com.telerik.widget.calendar.CalendarSelectionMode;
import com.telerik.widget.calendar.GridLinesLayer;
import com.telerik.widget.calendar.RadCalendarView;
import com.telerik.widget.calendar.events.EventRenderMode;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_calendar)
@OptionsMenu(R.menu.menu_calendar_fragment)
public class CalendarFragment extends Fragment
    implements CalendarActionProviderButton.OnButtonClickListener {

  private static final String TAG = CalendarFragment.class.getSimpleName();
  /**
   * Width handed to the view's grid lines layer in getUpdatedGridLayer.
   */
  public static final float CALENDAR_GRID_SIZE = 1f;

  /**
   * The today menu item; its action provider is the button whose text, enabled state and click
   * callback onPrepareOptionsMenu sets.
   */
  @OptionsMenuItem(R.id.action_today) protected MenuItem mActionToday;

  @SuppressWarnings("FieldCanBeLocal") @ViewById(R.id.calendarView) protected
  RadCalendarView
      mCalendarView;

  /**
   * These colours stay 0 until initializeCalendarColors fills them. initializeCalendar reads them
   * only after that call, because the adapter setters and DateToColorFunction copy the int values
   * at that moment.
   */
  private int mBackgroundColorEnabled = 0;
  private int mBackgroundColorToday = 0;
  private int mBackgroundColorDisabled = 0;
  private int mBorderColorToday = 0;
  private int mDefaultTextColor = 0;
  private int mWeekendTextColor = 0;
  private int mCurrentDayTextColor = 0;
  /**
   * Written by the decode thread and read when customizeDaysCellStatus builds a CustomizationRule,
   * hence volatile. Each stays null until it is decoded, so a rule built before decoding ends has
   * no icons; that is why decoding finishes by reloading statuses.
   */
  private volatile Bitmap mBitmapUpload;
  private volatile Bitmap mBitmapApproved;
  private volatile Bitmap mBitmapSend;
  private volatile Bitmap mBitmapWrong;
  private volatile Bitmap mBitmapConfirmed;
  private volatile Bitmap mBitmapConfirmedNoShifts;
  private volatile Bitmap mBitmapProcessing;
  private volatile Bitmap mBitmapInvalid;
  /**
   * Set in onCreateOptionsMenu; onPrepareOptionsMenu dereferences it, so the menu must be created
   * first.
   */
  private CalendarActionProviderButton mActionTodayProvider;

  public CalendarFragment() {
  }

  /**
   * Reloads so that statuses which changed while the fragment was paused show on return.
   */
  @Override public void onResume() {
    super.onResume();
    updateStatuses();
  }

  /**
   * Runs after the fragment's view exists, so init can use the injected calendar view and
   * getActivity().
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    init();
  }

  void init() {
    // EventBus throws when the same subscriber registers twice, so this check keeps a second init
    // call harmless.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    setHasOptionsMenu(true);
    // Decoding only starts here and finishes on its own thread, so initializeCalendar runs while
    // the bitmaps may still be null.
    decodeBitmaps();
    initializeCalendar();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    mActionTodayProvider = (CalendarActionProviderButton) MenuItemCompat.getActionProvider(mActionToday);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    // Recomputed each time the menu is prepared; for example, on the 7th of the month the button
    // shows "7".
    String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    mActionTodayProvider.setText(today);
    mActionTodayProvider.setEnabled(true);
    // Routes the button's clicks to onActionProviderBtnClicked, which calls navigateToday.
    mActionTodayProvider.setCallback(this);
    super.onPrepareOptionsMenu(menu);
  }

  @Override public void onActionProviderBtnClicked() {
    navigateToday();
  }

  @Override public void onDestroy() {
    // Pairs with the registration in init, so events stop reaching this fragment once it is
    // destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public void initializeCalendar() {
    // Colours must be loaded before the adapter and DateToColorFunction receive them below.
    initializeCalendarColors();
    customizeCalendarSettings();

    mCalendarView.setLocale(DateTimeHelper.DEFAULT_LOCALE);
    mCalendarView.setDateToColor(
        new DateToColorFunction(mWeekendTextColor, mDefaultTextColor));

    customizeFromAdapter();
    updateStatuses();
  }

  /**
   * Loads the stored statuses, keyed by date in milliseconds, off the calling thread. Each call
   * starts its own thread, so overlapping calls each apply their own map when they finish.
   */
  private void updateStatuses() {
    new Thread(new Runnable() {
      @Override public void run() {
        HashMap<Long, DayStatus> mapDaysOfMonth =
            LocalDayStatusController.getInstance(Application.getInstance()).retrieveStatuses();
        customizeDaysCellStatus(mapDaysOfMonth);
      }
    }).start();
  }

  private void initializeCalendarColors() {
    mBackgroundColorEnabled = getActivity().getResources().getColor(R.color.white);
    mBackgroundColorDisabled = getActivity().getResources().getColor(R.color.screen_gray_background);
    mBorderColorToday = getActivity().getResources().getColor(R.color.transparent);

    mDefaultTextColor = getActivity().getResources().getColor(R.color.black);
    mWeekendTextColor = getActivity().getResources().getColor(R.color.footstapp_gray);

    TypedValue colorAccentValue = new TypedValue();
    Resources.Theme theme = getActivity().getTheme();
    // Theme attributes, unlike colour resources, are resolved through a TypedValue. With reference
    // resolution on, data holds the final colour value.
    theme.resolveAttribute(R.attr.colorAccent, colorAccentValue, true);
    mCurrentDayTextColor = colorAccentValue.data;

    TypedValue colorBackgroundValue = new TypedValue();
    theme.resolveAttribute(R.attr.colorAccentLightBackground, colorBackgroundValue, true);
    mBackgroundColorToday = colorBackgroundValue.data;
  }

  private void customizeCalendarSettings() {
    mCalendarView.setSelectionMode(CalendarSelectionMode.Single);
    mCalendarView.suspendDisplayModeChange = true;
    mCalendarView.setGridLinesLayer(getUpdatedGridLayer());

    RadCalendarView.OnCellClickListener cellClickListener = new RadCalendarView.OnCellClickListener() {
      @Override public void onCellClick(CalendarCell calendarCell) {
        // A tap opens the day view for the tapped date. Clearing the selection afterwards stops
        // the single-selection highlight from staying on that cell.
        ActivitiesHelper.startDayViewActivity(CalendarFragment.this.getActivity(), calendarCell.getDate());
        // Clear the selection once the day view is opened
        mCalendarView.setSelectedDates(null);
      }
    };
    mCalendarView.setOnCellClickListener(cellClickListener);
  }

  private GridLinesLayer getUpdatedGridLayer() {
    // Edits the view's existing layer in place and returns it, so setGridLinesLayer receives the
    // same object.
    GridLinesLayer gridLayer = mCalendarView.getGridLinesLayer();
    gridLayer.setWidth(CALENDAR_GRID_SIZE);
    gridLayer.setColor(getResources().getColor(R.color.separator_color));
    return gridLayer;
  }

  private void customizeFromAdapter() {
    CalendarAdapter adapter = mCalendarView.getAdapter();
    adapter.setTodayCellBackgroundColor(mBackgroundColorToday);
    adapter.setTodayCellBorderColor(mBorderColorToday);
    adapter.setTodayCellTextColor(mCurrentDayTextColor);

    adapter.setDayNameBackgroundColor(mBackgroundColorDisabled);
    adapter.setDayNameTextSize(
        getActivity().getResources().getDimension(R.dimen.footstapp_text_medium));
    adapter.setDayNameTextPosition(16);

    adapter.setTitleTextColor(mDefaultTextColor);
    adapter.setTitleBackgroundColor(mBackgroundColorEnabled);
    adapter.setTitleTextSize(getActivity().getResources().getDimension(R.dimen.footstapp_text_large));

    adapter.setDateCellBackgroundColor(mBackgroundColorEnabled, mBackgroundColorDisabled);
    adapter.setDateTextSize(getActivity().getResources().getDimension(R.dimen.footstapp_text_large));
    adapter.setDateTextPosition(4);
    // Selected cells reuse today's background, so a selection looks like the today highlight.
    adapter.setSelectedCellBackgroundColor(mBackgroundColorToday);
  }

  /**
   * Every call builds fresh events and a fresh rule from the given map and from the bitmaps as
   * they are at that moment, replacing the previous ones. notifyDataChanged then redraws the
   * cells.
   */
  private void customizeDaysCellStatus(final HashMap<Long, DayStatus> mapDaysOfMonth) {
    FragmentHelper.callOnUiThread(this, new Callable<Void>() {
      @Override public Void call() throws Exception {
        // Shape mode draws events as shapes, which suits the empty-titled events that
        // FlagsCustomization produces.
        mCalendarView.getEventAdapter().getRenderer().setEventRenderMode(EventRenderMode.Shape);
        FlagsCustomization flagCustomization =
            new FlagsCustomization(getActivity(), mapDaysOfMonth);
        mCalendarView.getEventAdapter().setEvents(flagCustomization.getAllEvents());

        mCalendarView.setCustomizationRule(
            new CustomizationRule(mapDaysOfMonth, mBitmapUpload, mBitmapApproved, mBitmapSend,
                mBitmapWrong, mBitmapConfirmed, mBitmapConfirmedNoShifts, mBitmapProcessing,
                mBitmapInvalid, getContext()));
        mCalendarView.notifyDataChanged();
        return null;
      }
    });
  }

  private void decodeBitmaps() {
    // Runs on a worker thread so that decoding the eight drawables does not block the caller;
    // getActivity() is read from that thread.
    new Thread(new Runnable() {
      @Override public void run() {
        mBitmapUpload =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_upload);
        mBitmapWrong =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_wrong);
        mBitmapSend =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_send);
        mBitmapApproved =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_approved);
        mBitmapConfirmed =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_confirmed);
        mBitmapConfirmedNoShifts = BitmapFactory.decodeResource(getActivity().getResources(),
            R.drawable.ic_confirmed_no_shifts);
        mBitmapProcessing =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_processing);
        mBitmapInvalid =
            BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_invalid);
        // Rebuild the rule now that every icon is available.
        updateStatuses();
      }
    }).start();
  }

  @OptionsItem(R.id.action_today) protected void navigateToday() {
    // Reached both from the menu item through @OptionsItem and from the provider button. The inner
    // getTime turns the Date into epoch milliseconds for setDisplayDate.
    mCalendarView.setDisplayDate(Calendar.getInstance().getTime().getTime());
    mCalendarView.notifyDataChanged();
  }

  /**
   * Delivered on the main thread; updateStatuses still moves the status read to a worker thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(DayStatusesUpdatedEvent event) {
    updateStatuses();
  }
}
