/*
 * Drives the screen for adding or editing one time allocation inside a shift. init builds a
 * TimeAllocation from restored state or the fragment arguments, stacks the content-type,
 * time-classification, note and (for time hour types) deduct-break views into one layout, and asks
 * the data controllers to prefill single-choice defaults. The fragment talks to the rest of the
 * screen mostly over the default EventBus: after each relevant change it posts
 * UpdateSaveButtonEvent carrying isDataValid, and it reacts to project, activity, duration,
 * deduct-break and save-button events. Saving copies the view values into mTimeAllocation on a
 * worker thread, inserts or updates it and its activities through ShiftsController, then returns
 * to the UI thread to dismiss the progress dialog and notify AddTimeAllocationActivity. Editing is
 * possible only when the shift's status is local.
 */
package com.lorrovik.footstapp.modules.dayview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationActivityViewModel;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.planning.PlanningData;
import com.lorrovik.footstapp.events.ActivityCopiedFromPlanningEvent;
import com.lorrovik.footstapp.events.ActivitySelectedEvent;
import com.lorrovik.footstapp.events.AddTimeFieldChangedEvent;
import com.lorrovik.footstapp.events.AskForDataEvent;
import com.lorrovik.footstapp.events.DeductBreakChangedEvent;
import com.lorrovik.footstapp.events.HourTypeChangedEvent;
import com.lorrovik.footstapp.events.InitialUpdateSaveButtonEvent;
import com.lorrovik.footstapp.events.NotifyHasActivitiesEvent;
import com.lorrovik.footstapp.events.SaveTimeAllocationButtonPressedEvent;
import com.lorrovik.footstapp.events.TaProjectSelectedEvent;
import com.lorrovik.footstapp.events.TimeAllocationActivitySelected;
import com.lorrovik.footstapp.events.TimeAllocationDurationChangedEvent;
import com.lorrovik.footstapp.events.TimeAllocationInitialDataEvent;
import com.lorrovik.footstapp.events.UpdateSaveButtonEvent;
import com.lorrovik.footstapp.events.UpdateTimeAllocationSaveButtonEvent;
import com.lorrovik.footstapp.modules.dayview.AddTimeAllocationActivity;
import com.lorrovik.footstapp.modules.dayview.adapters.TimeCategoryAdapter;
import com.lorrovik.footstapp.modules.dayview.customviews.TaNoteView;
import com.lorrovik.footstapp.modules.dayview.customviews.contenttype.ContentTypeArguments;
import com.lorrovik.footstapp.modules.dayview.customviews.contenttype.TaBaseContentTypeViewController;
import com.lorrovik.footstapp.modules.dayview.customviews.timeclassification.TaBaseTimeClassificationViewController;
import com.lorrovik.footstapp.modules.dayview.customviews.timeclassification.TaDeductBreak;
import com.lorrovik.footstapp.modules.dayview.utils.Constants;
import com.lorrovik.footstapp.modules.dayview.utils.DayViewActivityHelper;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.callbacks.FunctionCountCallback;
import com.lorrovik.footstapp.services.dataaccess.ActivitiesController;
import com.lorrovik.footstapp.services.dataaccess.FunctionsController;
import com.lorrovik.footstapp.services.dataaccess.HourTypeController;
import com.lorrovik.footstapp.services.dataaccess.HourTypeItemController;
import com.lorrovik.footstapp.services.dataaccess.ProjectsController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.dataaccess.shifts.TimeAllocationsController;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.FragmentHelper;
import com.lorrovik.footstapp.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_add_time_allocation)
public class AddTimeAllocationFragment extends Fragment implements FunctionCountCallback<Integer> {
    private static final String TAG = "FragmentAddProjectBoolean";
    /**
     * Created only by addDeductBreakView, so it exists only for time hour types; the duration and
     * deduct-break event handlers call it directly.
     */
    private TaDeductBreak mDeductBreak;

    /**
     * Seconds already booked in the shift, read from TAG_TA_TOTAL_TIME and handed to the
     * content-type view through ContentTypeArguments; it stays 0 when the fragment has no
     * arguments.
     */
    public int mTaTotalTimeSec;
    /**
     * Day handed to the planning screen when data is copied from planning.
     */
    private Calendar mSelectedDay;
    /**
     * Created by showProgressDialog just before a save starts and dismissed on the UI thread once
     * the add or update path finishes.
     */
    private MaterialDialog mProgressDialog;

    //  region Injects
    @ViewById(R.id.linearLayoutAddTimeLayout)
    protected LinearLayout mLinearLayoutAddTimeLayout;

    @ViewById(R.id.buttonCopyDataFromPlanning)
    protected Button mButtonCopyDataFromPlanning;

    @ViewById(R.id.buttonDeleteTimeAllocation)
    protected Button mButtonDeleteTimeAllocation;

    @ViewById(R.id.buttonSplitTimeAllocation)
    protected Button mButtonSplitTimeAllocation;

    @ViewById(R.id.changeHourTypeLayout)
    protected RelativeLayout mChangeHourTypeLayout;

    /**
     * Looked up in the host activity's layout rather than in this fragment's own view, and
     * refreshed by updateHourTypeView with the allocation's hour type name.
     */
    private TextView mHourTypeValueTextView;

    //  endregion

    // region CustomViews
    private TaBaseTimeClassificationViewController mTimeClassificationViewController;
    /**
     * Recreated by addContentTypeView on every rebuild; save, onSaveInstanceState and isDataValid
     * read from whichever instance is current.
     */
    private TaBaseContentTypeViewController mTaBaseContentTypeViewController;
    private TaNoteView mNoteView;
    // endregion

    private Resources.Theme mTheme;
    private TypedValue mStoredValueInTheme;

    private Context mContext;

    /**
     * Allocation being edited. onCreate may already have restored it from saved state before init
     * runs, and init then keeps it instead of the arguments' copy.
     */
    private TimeAllocation mTimeAllocation;
    /**
     * Hour type used to build the content-type view and a new allocation; init needs it non-null
     * whenever no existing or restored allocation is available.
     */
    private TimeAllocationHourType mSelectedHourType;
    private SharedPreferencesOperations mSharedPrefs;
    /**
     * Activities reported through TimeAllocationActivitySelected; on save their durations are
     * checked against the allocation and they are persisted under the allocation's GUID.
     */
    private List<TimeAllocationActivityViewModel> mSelectedActivities;
    /**
     * Setting keys from CompanySettings; mSharedPrefs.isSettingValid on each decides whether the
     * delete and split buttons appear in edit mode.
     */
    private String mAllowDeleteTaSetting;
    private String mAllowSplitTaSetting;

    /**
     * Both flags feed checkActivities, are reset to false on every init, and change only through
     * NotifyHasActivitiesEvent and ActivitySelectedEvent.
     */
    private boolean projectHasActivities;
    private boolean isActivitySelected;

    /**
     * True only for a local shift; passed as the enabled state to every child view and to the
     * classification controller.
     */
    private boolean mIsEditable;
    /**
     * REQUEST_CODE argument that selects the add or edit branch in both init and save.
     */
    private int mRequestCode;
    private Callable mCallOnObjectUpdated, mCallOnProjectUpdated;

    /**
     * Function count from onDataCountRetrieved; it is 0 until that callback arrives and is passed
     * to the classification controller for display and validation.
     */
    private int mFunctionsCount;

    @AfterViews
    protected void init() {
        // Handed to the function, hour-type-item and activity controllers so they can report that
        // they filled a default into mTimeAllocation; the work is moved onto the UI thread through
        // FragmentHelper before the classification view and save button are refreshed.
        mCallOnObjectUpdated = new Callable() {
            @Override
            public Object call() throws Exception {
                FragmentHelper.callOnUiThread(AddTimeAllocationFragment.this, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        updateTimeClassificationView();
                        updateSaveButton();
                        return null;
                    }
                });
                return null;
            }
        };

        // Like mCallOnObjectUpdated but also posts TaProjectSelectedEvent, so this fragment's own
        // subscriber stores the prefilled project and asks ActivitiesController for an activity
        // default.
        mCallOnProjectUpdated = new Callable() {
            @Override
            public Object call() throws Exception {
                FragmentHelper.callOnUiThread(AddTimeAllocationFragment.this, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        updateTimeClassificationView();
                        updateSaveButton();
                        EventBus.getDefault().post(new TaProjectSelectedEvent(mTimeAllocation.getProject()));
                        return null;
                    }
                });
                return null;
            }
        };


        mContext = getContext();

        mSharedPrefs = SharedPreferencesOperations.getInstance(mContext);

        mAllowDeleteTaSetting = CompanySettings.PERM_ALLOW_DELETE_TA.getSetting();
        mAllowSplitTaSetting = CompanySettings.PERM_ALLOW_SPLIT_TA.getSetting();

        projectHasActivities = false;
        isActivitySelected = false;

        // Requested before any view exists; onDataCountRetrieved writes the count into the
        // classification controller, so that controller must exist by the time the callback runs.
        requestFunctionCount();

        // Registration comes before requestDefaults because requestDefaults may post
        // TaProjectSelectedEvent, and this fragment must receive its own event to store the
        // project. The isRegistered check prevents a second registration if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle args = getArguments();
        mSelectedActivities = new ArrayList<>();
        mTaTotalTimeSec = 0;

        Long shiftServerId = null;
        String shiftGuid = null;
        int orderInShift = 1;
        Integer proposedDuration = null;
        if (args != null) {
            // A restored allocation's hour type takes precedence over the argument, so a hour type
            // the user picked survives recreation of the fragment.
            mSelectedHourType = mTimeAllocation != null && mTimeAllocation.getHourType() != null
                    ? mTimeAllocation.getHourType()
                    : (TimeAllocationHourType) args.getSerializable("SELECTED_TIME_ALLOCATION");
            mRequestCode = args.getInt("REQUEST_CODE");
            // Bundle.getLong and getInt return 0 for missing keys, so when arguments exist
            // shiftServerId and proposedDuration are never null and a missing suggested duration
            // becomes 0 seconds.
            shiftServerId = args.getLong("TIME_ALLOCATION_SHIFT_SERVER_ID");
            shiftGuid = args.getString("TIME_ALLOCATION_SHIFT_GUID");
            orderInShift = args.getInt("TIME_ALLOCATION_ORDER_IN_SHIFT");
            proposedDuration = args.getInt("TIME_ALLOCATION_SUGGESTED_DURATION");
            // An allocation restored in onCreate is kept; otherwise EXISTING_DATA supplies it, and
            // when that is absent too a new one is built below.
            mTimeAllocation = mTimeAllocation == null ? (TimeAllocation) args.getSerializable("EXISTING_DATA") : mTimeAllocation;

            mSelectedDay = (Calendar) args.getSerializable("TAG_SELECTED_DAY");
            mTaTotalTimeSec = args.getInt("TAG_TA_TOTAL_TIME");
        }

        // New allocation: created from the selected hour type and shift identifiers, given a fresh
        // local GUID, its position in the shift and the suggested duration, then requestDefaults
        // tries to prefill project, function and hour type item.
        if (mTimeAllocation == null) {
            mTimeAllocation = TimeAllocation.getObject(mSelectedHourType.getType(), null, null, shiftServerId, shiftGuid);
            mTimeAllocation.setHourType(mSelectedHourType);
            mTimeAllocation.setGuid(TimeAllocationsController.getInstance(getActivity()).getNewLocalGUID());
            mTimeAllocation.setOrderInShift(orderInShift);
            mTimeAllocation.setTimeValueTotalSec(proposedDuration == null ? null : proposedDuration);
            requestDefaults();
        }

        mTheme = getContext().getTheme();
        mStoredValueInTheme = new TypedValue();

        mChangeHourTypeLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Taken from the activity rather than the fragment's view, so it must exist in the host
        // layout when init runs.
        mHourTypeValueTextView = (TextView) getActivity().findViewById(R.id.changeHourTypeSelectedValue);

        // The shift's status decides editability: for a local shift the hour type can be changed
        // and copy-from-planning is shown; otherwise every child view is disabled and copy and
        // delete are hidden.
        if (DayViewActivityHelper.isLocal(ShiftStatusController.getStatusForShift(getContext(),
                mTimeAllocation.getShiftGuid(), mTimeAllocation.getShiftServerId()))) {

            mChangeHourTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<TimeAllocationHourType> itemsList = HourTypeController.getInstance(getContext()).getHourTypes();
                    final List<TimeAllocationHourType> currentTypeItemList = new ArrayList<>();

                    // Only hour types whose content type equals the current one are offered, so
                    // the kind of value the content-type view holds stays compatible after the
                    // switch.
                    for (TimeAllocationHourType item : itemsList) {
                        if (item.getContentType(item.getType()) ==
                                mTimeAllocation.getHourType().getContentType(mTimeAllocation.getHourType().getType())) {
                            currentTypeItemList.add(item);
                        }
                    }

                    TimeCategoryAdapter timeCategoryAdapter = new TimeCategoryAdapter(getContext(), currentTypeItemList);
                    final MaterialDialog dialog = new MaterialDialog.Builder(mContext).title(R.string.select_hour_type_dialog_title)
                            .negativeText(R.string.select_hour_type_dialog_btn_neg).adapter(timeCategoryAdapter, null)
                            .build();

                    // Clicks are handled on the dialog's list directly and the position indexes
                    // currentTypeItemList, so the adapter must show items in that same order; with
                    // no list view, picking an item has no effect.
                    ListView listView = dialog.getListView();

                    if (listView != null) {
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                TimeAllocationHourType selectedHourType = currentTypeItemList.get(position);
                                // Picking the hour type that is already selected only closes the
                                // dialog and keeps every entry.
                                if (selectedHourType.getServerId() != mSelectedHourType.getServerId()) {
                                    mSelectedHourType = selectedHourType;
                                    // Project and hour type item are cleared because they belong
                                    // to the old hour type. Function, note and value are read from
                                    // the current views before removeAllViews discards them, so
                                    // addViews rebuilds the new views with those values;
                                    // requestDefaults then refills single-choice defaults for the
                                    // new hour type.
                                    mSelectedHourType.setIcon(null);
                                    mTimeAllocation.setHourType(mSelectedHourType);
                                    mTimeAllocation.setHourTypeItem(null);
                                    mTimeAllocation.setProject(null);
                                    mTimeAllocation.setFunction(mTimeClassificationViewController.getSelectedFunction());
                                    mTimeAllocation.setNote(mNoteView.getNote());
                                    mTimeAllocation.setValue(mTaBaseContentTypeViewController.getValue());
                                    mLinearLayoutAddTimeLayout.removeAllViews();
                                    addViews(mTaTotalTimeSec);
                                    requestDefaults();
                                    updateViews();
                                    // The new classification controller needs the new hour type's
                                    // server id to filter its project list.
                                    mTimeClassificationViewController.setHourTypeIdForProjectFiltering(mSelectedHourType.getServerId());

                                    EventBus.getDefault().post(new HourTypeChangedEvent(mSelectedHourType));
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.show();
                }
            });
            mIsEditable = true;
            mButtonCopyDataFromPlanning.setVisibility(View.VISIBLE);
            // Edit mode: split appears only for time hour types with the split setting valid,
            // delete only with the delete setting valid, and the note view is refreshed. Add mode
            // always hides delete.
            if (mRequestCode == Constants.REQUEST_CODE_EDIT_TIME_ALLOCATION) {
                if (TimeAllocationHourType.isTime(mSelectedHourType.getType())) {
                    if (mSharedPrefs.isSettingValid(mAllowSplitTaSetting)) {
                        mButtonSplitTimeAllocation.setVisibility(View.VISIBLE);
                        // The theme's application base color is applied only when the attribute
                        // resolves; otherwise the button keeps its default text color.
                        if (mTheme.resolveAttribute(R.attr.application_base_color, mStoredValueInTheme, true))
                            mButtonSplitTimeAllocation.setTextColor(mStoredValueInTheme.data);
                    } else {
                        mButtonSplitTimeAllocation.setVisibility(View.GONE);
                    }
                }
                if (mSharedPrefs.isSettingValid(mAllowDeleteTaSetting)) {
                    mButtonDeleteTimeAllocation.setVisibility(View.VISIBLE);
                    mButtonDeleteTimeAllocation.setTextColor(getResources().getColor(R.color.footstapp_red));
                } else {
                    mButtonDeleteTimeAllocation.setVisibility(View.GONE);
                }
                updateNoteView();
            } else if (mRequestCode == Constants.REQUEST_CODE_ADD_TIME_ALLOCATION) {
                mButtonDeleteTimeAllocation.setVisibility(View.GONE);
            }
        } else {
            mIsEditable = false;
            mButtonCopyDataFromPlanning.setVisibility(View.GONE);
            mButtonDeleteTimeAllocation.setVisibility(View.GONE);
        }

        // Views are built only after editability is known, because each child's enabled state
        // comes from mIsEditable.
        addViews(mTaTotalTimeSec);
        updateViews();

        if (DayViewActivityHelper.isLocal(ShiftStatusController.getStatusForShift(getContext(),
                mTimeAllocation.getShiftGuid(), mTimeAllocation.getShiftServerId()))) {
            // Posted only for local shifts, ahead of the first validity result that
            // updateSaveButton sends.
            EventBus.getDefault().post(new InitialUpdateSaveButtonEvent(true));
        }

        if (mTheme.resolveAttribute(R.attr.application_base_color, mStoredValueInTheme, true))
            mButtonCopyDataFromPlanning.setTextColor(mStoredValueInTheme.data);

        updateSaveButton();
    }

    /**
     * For mandatory hour types, ProjectsController.addProjectIfOnlyOneAvailable handles the
     * project and reports back through mCallOnProjectUpdated; for other hour types the current
     * project, possibly null, is posted at once. Either way this fragment's TaProjectSelectedEvent
     * handler stores it and asks for an activity default. Function and hour type item are then
     * offered to their controllers the same way.
     */
    private void requestDefaults() {
        if (mTimeAllocation.getHourType() != null && TimeAllocationHourType.isMandatory(mTimeAllocation.getHourType().getType())) {
            ProjectsController.getInstance(getActivity()).addProjectIfOnlyOneAvailable(mTimeAllocation, mCallOnProjectUpdated);
        } else {
            EventBus.getDefault().post(new TaProjectSelectedEvent(mTimeAllocation.getProject()));
        }

        FunctionsController.getInstance(getActivity()).addFunctionIfOnlyOneAvailable(mTimeAllocation, mCallOnObjectUpdated);
        HourTypeItemController.getInstance(getActivity()).addItemIfOnlyOneAvailable(mTimeAllocation, mCallOnObjectUpdated);
    }

    /**
     * Both this fragment and the current classification controller are unregistered, since the
     * controller has its own bus registration to drop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimeClassificationViewController != null) {
            mTimeClassificationViewController.unregisterFromEventBus();
        }
    }

    /**
     * Builds the child views in a fixed order: content type, time classification, note, and deduct
     * break only for time hour types. The parameter shadows the field of the same name; both
     * callers pass the field itself.
     */
    private void addViews(int mTaTotalTimeSec) {
        addContentTypeView(mTaTotalTimeSec, mTimeAllocation.getValue());
        addTimeClassificationView();
        addNoteView();
        if (TimeAllocationHourType.isTime(mTimeAllocation.getHourType().getType())) {
            addDeductBreakView();
        }
    }

    /**
     * The content-type controller is chosen by the selected hour type's type and seeded with the
     * allocation's current value; the booked shift seconds travel in ContentTypeArguments.
     */
    private void addContentTypeView(int currentTotalShiftTime, Object initialValue) {
        ContentTypeArguments arguments = new ContentTypeArguments(currentTotalShiftTime);
        mTaBaseContentTypeViewController = TaBaseContentTypeViewController.newInstance(mSelectedHourType.getType(), getActivity(),
                initialValue, arguments);
        View view = mTaBaseContentTypeViewController.getView();
        mLinearLayoutAddTimeLayout.addView(view);
        view.setEnabled(mIsEditable);
    }

    /**
     * Copies the live view values into the allocation before serializing it, so unsaved edits
     * survive recreation. Each view is null-checked because state can be saved before init has
     * built them. The key must match the one read in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        TimeAllocation allocation = mTimeAllocation;
        if (allocation != null) {
            if (mTaBaseContentTypeViewController != null) {
                allocation.setValue(mTaBaseContentTypeViewController.getValue());
            }
            if (mTimeClassificationViewController != null) {
                allocation.setProject(mTimeClassificationViewController.getSelectedProject());
                allocation.setFunction(mTimeClassificationViewController.getSelectedFunction());
                allocation.setHourTypeItem(mTimeClassificationViewController.getSelectedHourTypeItem());
            }
            if (mNoteView != null) {
                allocation.setNote(mNoteView.getNote());
            }
        }

        outState.putSerializable("DayViewTimeAllocation", allocation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mTimeAllocation = (TimeAllocation) savedInstanceState.getSerializable("DayViewTimeAllocation");
        }
    }

    /**
     * The previous controller is unregistered before it is replaced, so a rebuild after a hour
     * type change leaves no stale listener on the bus.
     */
    private void addTimeClassificationView() {
        if (mTimeClassificationViewController != null) {
            mTimeClassificationViewController.unregisterFromEventBus();
        }
        mTimeClassificationViewController = TaBaseTimeClassificationViewController.newInstance(getActivity(), mTimeAllocation, mIsEditable, mFunctionsCount);
        View view = mTimeClassificationViewController.getView();
        mLinearLayoutAddTimeLayout.addView(view);
        view.setEnabled(mIsEditable);
    }

    private void addNoteView() {
        mNoteView = new TaNoteView(getActivity());
        mLinearLayoutAddTimeLayout.addView(mNoteView);
        mNoteView.setEnabled(mIsEditable);
    }

    private void addDeductBreakView() {
        mDeductBreak = new TaDeductBreak(getActivity());
        mLinearLayoutAddTimeLayout.addView(mDeductBreak);
        mDeductBreak.setEnabled(mIsEditable);
        // A null deduct-break flag is shown as unchecked.
        mDeductBreak.updateDeductBreak(mTimeAllocation.getDeductBreak() != null ? mTimeAllocation.getDeductBreak() : false);
    }

    /**
     * Pushes mTimeAllocation into every child view, then recomputes validity and refreshes the
     * hour type label.
     */
    private void updateViews() {
        updateContentTypeView();
        updateTimeClassificationView();
        updateNoteView();
        updateSaveButton();
        updateHourTypeView();
    }

    private void updateContentTypeView() {
        mTaBaseContentTypeViewController.updateValue(mTimeAllocation.getValue());
    }

    private void updateTimeClassificationView() {
        mTimeClassificationViewController.updateSelectedProject(mTimeAllocation.getProject());
        mTimeClassificationViewController.updateSelectedFunction(mTimeAllocation.getFunction(), mFunctionsCount);
        mTimeClassificationViewController.updateSelectedHourTypeItem(mTimeAllocation.getHourTypeItem());
    }

    private void updateNoteView() {
        if (mNoteView != null)
            mNoteView.updateNote(mTimeAllocation.getNote());
    }

    private void updateHourTypeView() {
        mHourTypeValueTextView.setText(mTimeAllocation.getHourType().getName());
    }

    /**
     * For time hour types, activity durations are checked first; the save then runs on a new
     * thread behind a progress dialog. Example: activities of 1800 and 2400 seconds sum to 4200,
     * which exceeds a 3600-second allocation, so a warning toast is shown and nothing is saved.
     */
    protected void save() {
        boolean isValidSave = true;

        if (TimeAllocationHourType.isTime(mSelectedHourType.getType())) {
            if (getActivitiesTotalDuration(mSelectedActivities) > mTimeAllocation.getTimeValueTotalSec()) {
                ToastHelper.showToast(getContext(), getContext().getResources()
                        .getString(R.string.day_view_time_allocation_warning_message), Toast.LENGTH_LONG);
                isValidSave = false;
            }
        }

        if (isValidSave) {
            showProgressDialog();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Add mode saves only when the allocation has a GUID; edit mode copies the
                    // view values itself and updates the stored allocation and its activities.
                    if (mRequestCode == Constants.REQUEST_CODE_ADD_TIME_ALLOCATION) {
                        if (mTimeAllocation.getGuid() != null) {
                            addFieldsAndNotify();
                        }
                    } else if (mRequestCode == Constants.REQUEST_CODE_EDIT_TIME_ALLOCATION) {
                        mTimeAllocation.setValue(mTaBaseContentTypeViewController.getValue());
                        mTimeAllocation.setProject(mTimeClassificationViewController.getSelectedProject());
                        mTimeAllocation.setFunction(mTimeClassificationViewController.getSelectedFunction());
                        mTimeAllocation.setHourTypeItem(mTimeClassificationViewController.getSelectedHourTypeItem());
                        mTimeAllocation.setNote(mNoteView.getNote());

                        // When deduct break is on, updateTimeAllocationDeductBreak is called for
                        // the shift before the allocation itself is written.
                        if (Boolean.TRUE.equals(mTimeAllocation.getDeductBreak())) {
                            ShiftsController.getInstance(getActivity())
                                    .updateTimeAllocationDeductBreak(mTimeAllocation.getShiftGuid());
                        }

                        ShiftsController.getInstance(getActivity()).updateTimeAllocation(mTimeAllocation);
                        ShiftsController.getInstance(getActivity()).updateTimeAllocationActivities
                                (mSelectedActivities, mTimeAllocation.getGuid());
                        // Dismissal of the dialog and the call to the host activity are posted
                        // back to the UI thread.
                        notifyTimeAllocationUpdated();
                    }
                }
            }).start();
        }
    }

    @Click(R.id.buttonCopyDataFromPlanning)
    protected void openPlanning() {
        // The planning screen's answer comes back through onActivityResult with
        // REQUEST_CODE_COPY_FROM_PLANNING.
        ActivitiesHelper.startPlanningForResultActivity(this, mSelectedDay, true, mTimeAllocation.getHourType());
    }

    @Click(R.id.buttonDeleteTimeAllocation)
    protected void deleteTimeAllocation() {
        // After confirmation the allocation and its activities are deleted by GUID, and the host
        // is told through editTimeAllocation, the same call used after an update.
        DialogHelper.showConfirmationDialog(getActivity(), R.string.ta_delete_confirmation_dialog_message,
                R.string.ta_delete_confirmation_dialog_btn_pos, R.string.ta_delete_confirmation_dialog_btn_neg, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        ShiftsController.getInstance(getActivity())
                                .deleteTimeAllocations(mTimeAllocation.getGuid());
                        ActivitiesController.getInstance(getActivity())
                                .deleteAllocationActivities(mTimeAllocation.getGuid());
                        notifyTimeAllocationDeleted();
                        return null;
                    }
                });
    }

    @Click(R.id.buttonSplitTimeAllocation)
    protected void openSplit() {
        ActivitiesHelper.startSplitTimeAllocationActivity(getContext(), mTimeAllocation);
    }

    private void notifyTimeAllocationDeleted() {
        ((AddTimeAllocationActivity) getActivity()).editTimeAllocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful copy-from-planning result is handled; the PlanningData is read from
        // the TAG_RETURNED_DATA extra.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.REQUEST_CODE_COPY_FROM_PLANNING) {
            PlanningData planningData = (PlanningData) data.getSerializableExtra("TAG_RETURNED_DATA");
            updateViewsFromPlanning(planningData);
        }
    }

    /**
     * Project and activity are copied only for project-classified hour types and only when marked
     * copyable; a non-copyable project clears the selection in the view. The project is posted as
     * TaProjectSelectedEvent so this fragment stores it and looks up an activity default.
     */
    private void updateViewsFromPlanning(PlanningData planningData) {
        if (mTimeAllocation.getHourType().getTimeClassificationType().equals
                (TimeAllocationHourType.TimeClassification.PROJECT)) {
            if (planningData.getProject() != null && planningData.getProject().isCanBeCopied()) {
                EventBus.getDefault().post(new TaProjectSelectedEvent(planningData.getProject()));
                mTimeClassificationViewController.updateSelectedProject(planningData.getProject());
            } else {
                mTimeClassificationViewController.updateSelectedProject(null);
            }

            if (planningData.getActivity() != null && planningData.getActivity().isCanBeCopied()) {
                EventBus.getDefault().post(new ActivityCopiedFromPlanningEvent(planningData.getActivity()));
            }
        }

        // Function is copied or cleared for every hour type, the hour type item is always taken
        // from planning, and the view's resulting function and item are written back into the
        // allocation before revalidating.
        if (planningData.getFunction() != null && planningData.getFunction().isCanBeCopied()) {
            mTimeClassificationViewController.updateSelectedFunction(planningData.getFunction(),
                    mFunctionsCount);
        } else {
            mTimeClassificationViewController.updateSelectedFunction(null, mFunctionsCount);
        }

        mTimeClassificationViewController.updateSelectedHourTypeItem(planningData.getHourTypeItem());
        mTimeAllocation.setFunction(mTimeClassificationViewController.getSelectedFunction());
        mTimeAllocation.setHourTypeItem(mTimeClassificationViewController.getSelectedHourTypeItem());
        updateSaveButton();
    }

    /**
     * Returns false while the content-type view does not yet exist. Afterwards all four checks
     * must pass: content value, classification with the current function count, note, and the
     * activity rule.
     */
    public boolean isDataValid() {
        boolean isValid = false;
        if (mTaBaseContentTypeViewController != null) {
            if (mTaBaseContentTypeViewController.isDataValid() && mTimeClassificationViewController.isDataValid
                    (mFunctionsCount) && isNoteValid() && checkActivities()) {
                isValid = true;
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Passes when mandatory activities are off, when the project has no activities, or when an
     * activity is selected. Example: setting on, project with activities and nothing selected
     * gives false, which disables saving.
     */
    private boolean checkActivities() {
        return !mSharedPrefs.getCompanySettings(CompanySettings.PERM_MANDATORY_ACTIVITIES.getSetting())
                || !projectHasActivities || isActivitySelected;
    }

    @Subscribe
    public void onEvent(AddTimeFieldChangedEvent event) {
        updateSaveButton();
    }

    @Subscribe
    public void onEvent(SaveTimeAllocationButtonPressedEvent event) {
        save();
    }

    @Subscribe
    public void onEvent(TimeAllocationDurationChangedEvent event) {
        // Stores the new duration and clears deduct break when the allocation is shorter than the
        // shift's break. Example: break 1800 s with duration 1200 s clears it; a duration of
        // exactly 1800 s keeps it.
        mTimeAllocation.setTimeValueTotalSec(event.getDuration());

        int breakTime = ShiftStatusController.getBreakTimeForLocalShift(TimeAllocationType.BREAK.getId(),
                mTimeAllocation.getShiftServerId(), mTimeAllocation.getShiftGuid(), getContext());
        if (mTimeAllocation.getTimeValueTotalSec() < breakTime) {
            mDeductBreak.updateDeductBreak(false);
            mTimeAllocation.setDeductBreak(false);
        }
    }

    @Subscribe
    public void onEvent(UpdateTimeAllocationSaveButtonEvent event) {
        updateSaveButton();
    }

    @Subscribe
    public void onEvent(TimeAllocationActivitySelected event) {
        // Replaces the list wholesale with the latest selection.
        mSelectedActivities = event.getTimeAllocationActivityList();
    }

    @Subscribe
    public void onEvent(AskForDataEvent event) {
        // Answers any data request with the current allocation object.
        EventBus.getDefault().post(new TimeAllocationInitialDataEvent(mTimeAllocation));
    }

    /**
     * Also receives the events this fragment posts itself from requestDefaults, the project
     * callback and the planning copy, so the project is stored here in all those cases.
     */
    @Subscribe
    public void onEvent(TaProjectSelectedEvent event) {
        mTimeAllocation.setProject(event.getProject());
        updateSaveButton();
        ActivitiesController.getInstance(getActivity()).addActivityIfOnlyOneAvailable(mTimeAllocation, mCallOnObjectUpdated);
    }

    @Subscribe
    public void onEvent(ActivitySelectedEvent event) {
        isActivitySelected = event.isActivitySelected();
        updateSaveButton();
    }

    @Subscribe
    public void onEvent(NotifyHasActivitiesEvent event) {
        projectHasActivities = event.getHasActivities();
        updateSaveButton();
    }

    /**
     * Every field change funnels here; the posted event carries the current result of isDataValid.
     */
    private void updateSaveButton() {
        EventBus.getDefault().post(new UpdateSaveButtonEvent(isDataValid()));
    }

    /**
     * The change is accepted only when the shift has a positive break and the allocation is
     * strictly longer than it; otherwise a toast explains why and both the model and the checkbox
     * keep their state. Example: break 1800 s with allocation 3600 s accepts; 1800 s shows the
     * equal toast; 1200 s the greater-than toast; break 0 the zero toast.
     */
    @Subscribe
    public void onEvent(DeductBreakChangedEvent event) {
        int breakTime = ShiftStatusController.getBreakTimeForLocalShift(TimeAllocationType.BREAK.getId(),
                mTimeAllocation.getShiftServerId(), mTimeAllocation.getShiftGuid(), getContext());
        if (breakTime > 0) {
            if (mTimeAllocation.getTimeValueTotalSec() > breakTime) {
                mTimeAllocation.setDeductBreak(event.isDeductBreak());
                mDeductBreak.updateDeductBreak(event.isDeductBreak());
            } else if (mTimeAllocation.getTimeValueTotalSec() == breakTime) {
                Toast.makeText(getContext(), R.string.day_view_deduct_break_toast_break_time_equal_with_allocation_duration,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), R.string.day_view_deduct_break_toast_break_time_greater_than_allocation_duration,
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.day_view_deduct_break_toast_break_time_equal_with_zero,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on the save thread: copies the hour type and all view values into the allocation,
     * inserts it, then writes the selected activities under its GUID.
     */
    private void addFieldsAndNotify() {
        mTimeAllocation.setHourType(mSelectedHourType);
        mTimeAllocation.setValue(mTaBaseContentTypeViewController.getValue());
        mTimeAllocation.setProject(mTimeClassificationViewController.getSelectedProject());
        mTimeAllocation.setFunction(mTimeClassificationViewController.getSelectedFunction());
        mTimeAllocation.setHourTypeItem(mTimeClassificationViewController.getSelectedHourTypeItem());
        mTimeAllocation.setNote(mNoteView.getNote());

        if (Boolean.TRUE.equals(mTimeAllocation.getDeductBreak())) {
            ShiftsController.getInstance(getActivity())
                    .updateTimeAllocationDeductBreak(mTimeAllocation.getShiftGuid());
        }

        ShiftsController.getInstance(getActivity()).insertTimeAllocation(mTimeAllocation);

        // For boolean and decimal hour types only the first selected activity receives the
        // allocation's value; for other types the activities are stored unchanged.
        if (mSelectedActivities != null && mSelectedActivities.size() != 0) {
            if (TimeAllocationHourType.isBoolean(mTimeAllocation.getHourType().getType())) {
                mSelectedActivities.get(0).setActivityBooleanValue(mTimeAllocation.getBooleanValue());
            } else if (TimeAllocationHourType.isDecimal(mTimeAllocation.getHourType().getType())) {
                mSelectedActivities.get(0).setActivityValue(mTimeAllocation.getDecimalValue().doubleValue());
            }
            ShiftsController.getInstance(getActivity()).updateTimeAllocationActivities
                    (mSelectedActivities, mTimeAllocation.getGuid());
        }

        notifyTimeAllocationAdded();
    }

    /**
     * Called from the save thread, so dismissing the dialog and calling the host activity are
     * posted to the UI thread.
     */
    private void notifyTimeAllocationAdded() {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ((AddTimeAllocationActivity) getActivity()).addTimeAllocation();
                return null;
            }
        });
    }

    private void notifyTimeAllocationUpdated() {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ((AddTimeAllocationActivity) getActivity()).editTimeAllocation();
                return null;
            }
        });
    }

    private void showProgressDialog() {
        mProgressDialog = DialogHelper.getIndeterminateProgressDialog(getActivity(), false, R.string.ta_pd_is_updating);
        mProgressDialog.show();
    }

    public boolean isNoteValid() {
        return mNoteView.isDataValid();
    }

    /**
     * Sums the activity durations in seconds, counting a null duration as 0; an empty list yields
     * 0.
     */
    public int getActivitiesTotalDuration(List<TimeAllocationActivityViewModel> mActivities) {
        Integer duration = 0;
        for (TimeAllocationActivityViewModel ta : mActivities) {
            duration += ta.getActivityDuration() == null ? 0 : ta.getActivityDuration();
        }
        return duration;
    }

    /**
     * The count is stored and the function selection refreshed on the UI thread, so later display
     * and validation use the retrieved count instead of 0.
     */
    @Override
    public void onDataCountRetrieved(final Integer listCount) {
        FragmentHelper.callOnUiThread(this, new Callable() {
            @Override
            public Object call() throws Exception {
                mFunctionsCount = listCount;
                mTimeClassificationViewController.updateSelectedFunction(mTimeAllocation.getFunction(),
                        mFunctionsCount);
                return null;
            }
        });
    }

    public void requestFunctionCount() {
        FunctionsController.getInstance(getActivity()).getFunctionCount(this);
    }
}
