/*
 * Renders one shift of the selected day as an expandable card and lets the user edit it, reorder
 * its time allocations, merge them and upload the shift. setData is the entry point: it reloads
 * the shift's status, fills the header, travel legs, start/end times and blackbox deltas, then
 * rebuilds one TimeAllocationDayViewItem per allocation and rebinds their listeners. Merging is a
 * small state machine spread over instances through EventBus: a long press makes this view the
 * merging one, the static lists hold the selection and the copies needed for cancel, and
 * MergeTimeAllocationsEvent or CancelMergeEvent ends it. Uploads go through
 * ShiftsServiceController, whose callbacks hop to the UI thread before touching the progress
 * dialog and redrawing.
 */
package com.lorrovik.footstapp.modules.dayview.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.BaseExpandableView;
import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.FailedReasonType;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.domainmodel.CompanySettings;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationMergeStatus;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.sync.IncrementalSyncResponse;
import com.lorrovik.footstapp.events.CancelMergeEvent;
import com.lorrovik.footstapp.events.CloseTasOnInteractionEvent;
import com.lorrovik.footstapp.events.HourTypeChangedEvent;
import com.lorrovik.footstapp.events.MergeTimeAllocationsEvent;
import com.lorrovik.footstapp.events.SaveTimeAllocationButtonPressedEvent;
import com.lorrovik.footstapp.events.ShiftBreakTimeDurationChangedEvent;
import com.lorrovik.footstapp.events.StatusesUpdatedEvent;
import com.lorrovik.footstapp.events.SyncRequiredEvent;
import com.lorrovik.footstapp.events.TimeAllocationDeductBreakUpdatedEvent;
import com.lorrovik.footstapp.events.UpdateDayViewMergeEvent;
import com.lorrovik.footstapp.modules.dayview.DayViewActivity;
import com.lorrovik.footstapp.modules.dayview.utils.DayViewActivityHelper;
import com.lorrovik.footstapp.modules.sync.SyncHelper;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.callbacks.UploadShiftCallback;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftStatusController;
import com.lorrovik.footstapp.services.dataaccess.shifts.ShiftsController;
import com.lorrovik.footstapp.services.dataaccess.shifts.TimeAllocationsControllerHelper;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.services.rest.ShiftsServiceController;
import com.lorrovik.footstapp.services.rest.resultCodes.UploadOperationResultCode;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DateHelper;
import com.lorrovik.footstapp.utils.DialogHelper;
import com.lorrovik.footstapp.utils.ViewHelper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Card view for one shift; it also receives actions from its allocation rows (move, show buttons)
 * and from the start-shift row (edit).
 */
public class ExpandableViewDayView extends BaseExpandableView implements TimeAllocationDayViewItem.OnActionListener, StartShiftDayViewItem.OnActionListener {

    SharedPreferencesOperations sharedPreferences;

    /**
     * Duration in milliseconds of both translate animations used when two allocation rows swap
     * places.
     */
    private static int MOVE_ANIMATION = 600;
    private String TAG = ExpandableViewDayView.class.getSimpleName();

    /**
     * The hosting activity, kept from the constructor's context; init casts it, so the view only
     * works inside a DayViewActivity.
     */
    private DayViewActivity mContext;

    /**
     * Date of the shift start, refreshed on each setData and passed to the add and edit allocation
     * screens.
     */
    private Calendar mSelectedDay;

    private TextView mShiftHeaderTitle;
    private TextView mShiftHeaderStatus;
    private ImageView mShiftHeaderStatusImage;
    private TextView mShiftHomeToWorkTravelDistance;
    private TextView mShiftHomeToWorkTravelDuration;
    private TextView mShiftHomeToWorkTime;
    private TextView mShiftHomeToWorkHomeText;
    private TextView mShiftWorkToHomeTravelDistance;
    private TextView mShiftWorkToHomeTravelDuration;
    private TextView mShiftWorkToHomeTime;
    private TextView mShiftEndWorkTime;
    private TextView mShiftEndWorkDuration;
    private TextView mDayViewShiftMessage;

    private LinearLayout mAddedWorkTimeLayout, mAddedTravelTimeLayout, mAddedTravelKmLayout;

    private TextView mShiftAddedTravelTime;
    private TextView mShiftAddedWorkTime;
    private TextView mShiftAddedTravelDistance;

    private TextView mShiftEmergencyDuration;

    private LinearLayout mLayoutEmergency;
    private LinearLayout mLayoutTravelTimeH2W;
    private LinearLayout mLayoutTravelTimeW2H;
    private LinearLayout mLayoutAddProjectTime;
    private LinearLayout mLayoutTimeAllocation;
    private LinearLayout mLayoutButtons;
    private LinearLayout mLayoutStatusMessage;

    private StartShiftDayViewItem mItemStartShift;

    private Shift mShift;

    /**
     * Views tagged with the controllable-state tag, enabled or disabled together depending on the
     * shift status.
     */
    private List<View> mControllableStateViews;

    /**
     * Background color for the content and every allocation row: gray when the shift overlaps
     * another, white otherwise; set by initShiftStateColor before rows are built.
     */
    private int mShiftStateColor;

    private Button mHeaderLeftButton, mHeaderRightButton;

    /**
     * Result of DayViewActivityHelper.isShiftEditable for the current shift and week, applied to
     * every allocation row on rebuild.
     */
    private boolean isEditable;

    /**
     * Held between showProgressDialog and dismissProgressDialog; null means no dialog exists, and
     * the next show builds a new one.
     */
    private MaterialDialog mProgressDialog;

    /**
     * This view's time allocations. Its indexes match mTimeHourTypeDayViewItems one to one.
     */
    private List<TimeAllocation> mTimeHourTypeAllocations = new ArrayList<>();
    /**
     * The time allocations of the shift whose merge runs, which isValidMerge reads without an
     * instance.
     */
    private static List<TimeAllocation> mMergeTimeHourTypeAllocations = new ArrayList<>();
    /**
     * Allocations that are not of a time hour type, with the same index-for-index pairing to
     * mNotTimeHourTypeDayViewItems as the time lists have.
     */
    private List<TimeAllocation> mNotTimeHourTypeAllocations = new ArrayList<>();

    private List<TimeAllocationDayViewItem> mTimeHourTypeDayViewItems = new ArrayList<>();
    private List<TimeAllocationDayViewItem> mNotTimeHourTypeDayViewItems = new ArrayList<>();

    /**
     * True only in the view where the user started a merge, from the first long press until merge
     * or cancel; it switches row listeners into selection mode.
     */
    private boolean mAllocationsStartMerge = false;
    /**
     * Copies of the primary and the allocations selected for merging, taken when a merge is
     * confirmed so CancelMergeEvent can restore them; static, so every instance sees the same list
     * until a cancel or save clears it.
     */
    private static List<TimeAllocation> mTempTimeHourTypeAllocationsToMerge = new ArrayList<>();
    /**
     * Setting key read once from CompanySettings; customizeShiftContent checks it in shared
     * preferences before showing the add-allocation row.
     */
    private String allowTaSetting;
    /**
     * Set from outside when a merge runs in another shift's card; while true, this card's time
     * rows get no listeners and are disabled on the next rebuild.
     */
    private boolean mAllocationsMergeInOtherShift = false;

    public ExpandableViewDayView(Context context, AttributeSet atts) {
        super(context, atts);
        init(context);
    }

    /**
     * Must run before any setData call, since it inflates the four layouts into this view in
     * header, status message, buttons, content order and looks up every child.
     */
    @Override
    protected void init(Context context) {
        allowTaSetting = CompanySettings.PERM_ALLOW_ADD_TA.getSetting();
        // The cast fails with ClassCastException for any other context type, so this view can only
        // be inflated by DayViewActivity.
        mContext = (DayViewActivity) context;
        mContext.getSupportActionBar();

        LayoutInflater.from(mContext).inflate(R.layout.day_view_header, this);
        LayoutInflater.from(mContext).inflate(R.layout.day_view_status_message, this);
        LayoutInflater.from(mContext).inflate(R.layout.day_view_header_expander_buttons, this);
        LayoutInflater.from(mContext).inflate(R.layout.day_view_content, this);

        sharedPreferences = SharedPreferencesOperations.getInstance(context);

        // mArrow, mHeader and mContent belong to the base class and are assigned before
        // initHeightAfterDrawing and setOnHeaderClickListener, which reads mHeader.
        mArrow = (ImageView) findViewById(R.id.imageViewChevronDown);
        mHeader = findViewById(R.id.layoutDayViewHeader);
        mContent = (LinearLayout) findViewById(R.id.layoutDayViewContent);

        initHeightAfterDrawing();
        setOnHeaderClickListener();

        setupView();
    }

    /**
     * Caches every child view by id and attaches the click handlers for the travel legs and the
     * add-allocation row; the views must already be inflated by init.
     */
    private void setupView() {
        mShiftHeaderTitle = (TextView) findViewById(R.id.textViewShiftTitle);
        mShiftHeaderStatus = (TextView) findViewById(R.id.dayViewShiftStatus);
        mShiftHeaderStatusImage = (ImageView) findViewById(R.id.dayViewShiftImage);
        mShiftHomeToWorkTravelDuration = (TextView) findViewById(R.id.textViewHomeToWorkTravelDuration);
        mShiftHomeToWorkTravelDistance = (TextView) findViewById(R.id.textViewHomeToWorkTravelDistance);
        mShiftHomeToWorkTime = (TextView) findViewById(R.id.textViewHomeToWorkTime);
        mShiftHomeToWorkHomeText = (TextView) findViewById(R.id.textViewHomeToWorkHomeText);
        mShiftWorkToHomeTravelDuration = (TextView) findViewById(R.id.textViewWorkToHomeTravelDuration);
        mShiftWorkToHomeTravelDistance = (TextView) findViewById(R.id.textViewWorkToHomeTravelDistance);
        mShiftEndWorkTime = (TextView) findViewById(R.id.textViewEndWorkTime);
        mShiftEndWorkDuration = (TextView) findViewById(R.id.textViewEndWorkDuration);
        mShiftWorkToHomeTime = (TextView) findViewById(R.id.textViewWorkToHomeTime);
        mDayViewShiftMessage = (TextView) findViewById(R.id.dayViewShiftMessage);
        mShiftEmergencyDuration = (TextView) findViewById(R.id.textViewEmergencyDuration);

        mLayoutTravelTimeH2W = (LinearLayout) findViewById(R.id.layoutTravelTimeH2W);
        mItemStartShift = (StartShiftDayViewItem) findViewById(R.id.layoutStartShift);
        mLayoutTimeAllocation = (LinearLayout) findViewById(R.id.layoutShiftTimeAllocation);
        mLayoutAddProjectTime = (LinearLayout) findViewById(R.id.layoutAddProjectTime);
        mLayoutTravelTimeW2H = (LinearLayout) findViewById(R.id.layoutTravelTimeW2H);
        mLayoutStatusMessage = (LinearLayout) findViewById(R.id.layoutDayViewStatusMessage);
        mLayoutEmergency = (LinearLayout) findViewById(R.id.layoutEmergency);
        mLayoutButtons = (LinearLayout) findViewById(R.id.layoutDayViewButtons);

        mAddedWorkTimeLayout = (LinearLayout) findViewById(R.id.addedWorkTimeLayout);
        mAddedTravelTimeLayout = (LinearLayout) findViewById(R.id.addedTravelTimeLayout);
        mAddedTravelKmLayout = (LinearLayout) findViewById(R.id.addedTravelKmLayout);
        mHeaderLeftButton = (Button) findViewById(R.id.leftButton);
        mHeaderRightButton = (Button) findViewById(R.id.rightButton);
        mShiftAddedTravelTime = (TextView) findViewById(R.id.addedTravelTime);
        mShiftAddedWorkTime = (TextView) findViewById(R.id.addedWorkTime);
        mShiftAddedTravelDistance = (TextView) findViewById(R.id.addedTravelkm);

        // Gathered after all four layouts are inflated, so the tag search covers header, buttons
        // and content alike.
        mControllableStateViews = ViewHelper.getViewsByTag(this, getResources().getString(R.string.tag_controllable_state));

        // The emergency block, the action buttons and the status message start hidden; setData and
        // header clicks reveal them depending on the status.
        mLayoutEmergency.setVisibility(GONE);
        mLayoutButtons.setVisibility(GONE);
        mLayoutStatusMessage.setVisibility(GONE);

        // On the construction path both merge flags are still false, so the three handlers are
        // attached here and stay attached for the life of the view.
        if (!mAllocationsStartMerge && !mAllocationsMergeInOtherShift) {
            mLayoutTravelTimeH2W.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each action is wrapped in a Callable handed to handleShiftInteraction
                    // together with the shift, so opening the travel editor goes through the same
                    // shift-interaction step as the other edits.
                    DayViewActivityHelper.handleShiftInteraction(mShift, mContext, true, mContext, new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            ActivitiesHelper.startAddTravelTimeForResult(mContext, mShift.getHomeToWork());
                            return null;
                        }
                    });
                }
            });
            mLayoutTravelTimeW2H.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayViewActivityHelper.handleShiftInteraction(mShift, mContext, true, mContext, new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            ActivitiesHelper.startAddTravelTimeForResult(mContext, mShift.getWorkToHome());
                            return null;
                        }
                    });
                }
            });
            mLayoutAddProjectTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayViewActivityHelper.handleShiftInteraction(mShift, mContext, true, mContext, new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            DayViewActivityHelper.showAddTimeAllocationPicker(mContext, mShift.getServerId(), mShift.getGuid(), mShift.getTaTotalTimeInSec(),
                                    mShift.getNextTimeAllocationOrder(), mSelectedDay);
                            return null;
                        }
                    });
                }
            });
        }
        // Lets the start-shift row call back into onEdit.
        mItemStartShift.setActionCallback(this);
    }

    /**
     * EventBus throws when the same subscriber registers twice, so registration is guarded for
     * views that are attached again after a detach.
     */
    @Override
    protected void onAttachedToWindow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    /**
     * Unregistering on detach stops a removed card from reacting to merge, cancel or break events
     * meant for visible cards.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Collapses the action buttons of every allocation row, animating the close.
     */
    @Subscribe
    public void onEvent(CloseTasOnInteractionEvent event) {
        if (event.isCloseAllTas())
            closeAllTaItems(true);
    }

    @Override
    protected void setOnHeaderClickListener() {
        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateHeaderActionButtonsVisibility();
            }
        });
    }

    /**
     * REMOTE and PROCESSING disable every tagged view; any other status enables them again, so a
     * status change re-enables a card on the next setData.
     */
    private void setRemoteAndProcessingGrayOut(ShiftStatus status) {
        if (status == ShiftStatus.REMOTE || status == ShiftStatus.PROCESSING) {
            setControllableViewsEnabled(false);
        } else {
            setControllableViewsEnabled(true);
        }
    }

    private void setControllableViewsEnabled(boolean enabled) {
        for (View view : mControllableStateViews) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Header clicks toggle the status message; showing it also decides whether the buttons appear,
     * while hiding it always hides the buttons too.
     */
    private void updateHeaderActionButtonsVisibility() {
        if (mLayoutStatusMessage.getVisibility() == GONE) {
            mLayoutStatusMessage.setVisibility(VISIBLE);
            updateHeaderButtonsLayout();
        } else {
            mLayoutStatusMessage.setVisibility(GONE);
            mLayoutButtons.setVisibility(GONE);
        }
    }

    /**
     * Acts only while the status message is visible. REMOTE, REJECTED, READY_FOR_UPLOAD and
     * ACCEPTED show the buttons; INVALID shows them only when the shift has allocations; statuses
     * not listed here, such as UPLOADED, leave the visibility as it was.
     */
    private void updateHeaderButtonsLayout() {
        if (mLayoutStatusMessage.getVisibility() == VISIBLE) {
            if (mShift.getStatus() == ShiftStatus.REMOTE) {
                mLayoutButtons.setVisibility(VISIBLE);
            } else if (mShift.getStatus() == ShiftStatus.REJECTED) {
                mLayoutButtons.setVisibility(VISIBLE);
            } else if (mShift.getStatus() == ShiftStatus.READY_FOR_UPLOAD) {
                mLayoutButtons.setVisibility(VISIBLE);
            } else if (mShift.getStatus() == ShiftStatus.ACCEPTED) {
                mLayoutButtons.setVisibility(VISIBLE);
            } else if (mShift.getStatus() == ShiftStatus.APPROVED) {
                mLayoutButtons.setVisibility(GONE);
            } else if (mShift.getStatus() == ShiftStatus.INVALID) {
                if (!hasTimeAllocations()) {
                    mLayoutButtons.setVisibility(GONE);
                } else {
                    mLayoutButtons.setVisibility(VISIBLE);
                }
            } else if (mShift.getStatus() == ShiftStatus.LOCAL) {
                mLayoutButtons.setVisibility(GONE);
            } else if (mShift.getStatus() == ShiftStatus.NONE) {
                mLayoutButtons.setVisibility(GONE);
            } else if (mShift.getStatus() == ShiftStatus.PENDING_FOR_APPROVAL) {
                mLayoutButtons.setVisibility(GONE);
            } else if (mShift.getStatus() == ShiftStatus.PROCESSING) {
                mLayoutButtons.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the button texts and click actions for the current status and then their visibility.
     * UPLOADED skips everything, and branches that only clear a text keep any listener attached by
     * an earlier call.
     */
    private void updateHeaderActionButtons() {
        if (mShift.getStatus() != ShiftStatus.UPLOADED) {
            if (mShift.getStatus() == ShiftStatus.REMOTE) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText(R.string.day_view_btn_status_left_accept);
                mHeaderLeftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A remote shift must be accepted before it can be edited or uploaded; the
                        // dialog helper gets the activity both as context and as listener.
                        DayViewActivityHelper.showAcceptShiftDialog(mContext, mShift, mContext);
                    }
                });
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.REJECTED) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText(R.string.day_view_btn_status_left_upload);
                mHeaderLeftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showConfirmationDialog(mContext, R.string.upload_confirmation_dialog_title,
                                R.string.upload_confirmation_dialog_message, R.string.upload_confirmation_dialog_btn_pos, R.string.text_no,
                                new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        // The progress dialog is shown before the upload starts,
                                        // and every upload callback dismisses it on the UI thread.
                                        showProgressDialog(R.string.upload_in_progress_dialog_message);
                                        uploadShift(mShift.getGuid());
                                        return null;
                                    }
                                });
                    }
                });

                mHeaderRightButton.setText(R.string.day_view_btn_status_right_message);
                mHeaderRightButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rejection message is the comment of the first locally stored
                        // allocation whose comment is non-empty; with none, the dialog shows a
                        // fixed placeholder.
                        String rejectedMessage = "";
                        List<LocalTimeAllocationDataObject> timeAllocations
                                = LocalTimeAllocationsAdapter.getInstance(mContext).getAllTAsForShift(mShift.getGuid());
                        for (LocalTimeAllocationDataObject dataObject : timeAllocations) {
                            if (dataObject.getComment() != null && !dataObject.getComment().isEmpty()) {
                                rejectedMessage = dataObject.getComment();
                                break;
                            }
                        }
                        new AlertDialog.Builder(mContext).setTitle("Rejected message")
                                .setMessage(rejectedMessage.equals("") ? "No message" : rejectedMessage)
                                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    }
                });
            } else if (mShift.getStatus() == ShiftStatus.READY_FOR_UPLOAD) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText(R.string.day_view_btn_status_left_upload);
                mHeaderLeftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showConfirmationDialog(mContext, R.string.upload_confirmation_dialog_title,
                                R.string.upload_confirmation_dialog_message, R.string.upload_confirmation_dialog_btn_pos,
                                R.string.upload_confirmation_dialog_btn_neg, new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        showProgressDialog(R.string.upload_in_progress_dialog_message);
                                        uploadShift(mShift.getGuid());
                                        return null;
                                    }
                                });
                    }
                });
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.ACCEPTED) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText(R.string.day_view_btn_status_left_upload);
                mHeaderLeftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showConfirmationDialog(mContext, R.string.upload_confirmation_dialog_title,
                                R.string.upload_confirmation_dialog_message, R.string.upload_confirmation_dialog_btn_pos,
                                R.string.upload_confirmation_dialog_btn_neg, new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        showProgressDialog(R.string.upload_in_progress_dialog_message);
                                        uploadShift(mShift.getGuid());
                                        return null;
                                    }
                                });
                    }
                });

                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.APPROVED) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText("");
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.INVALID) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText(R.string.day_view_btn_status_left_upload);
                mHeaderLeftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showConfirmationDialog(mContext, R.string.upload_confirmation_dialog_title,
                                R.string.upload_confirmation_dialog_message, R.string.upload_confirmation_dialog_btn_pos,
                                R.string.upload_confirmation_dialog_btn_neg, new Callable() {
                                    @Override
                                    public Object call() throws Exception {
                                        showProgressDialog(R.string.upload_in_progress_dialog_message);
                                        uploadShift(mShift.getGuid());
                                        return null;
                                    }
                                });
                    }
                });
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.LOCAL) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText("");
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.NONE) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText("");
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.PENDING_FOR_APPROVAL) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText("");
                mHeaderRightButton.setText("");
            } else if (mShift.getStatus() == ShiftStatus.PROCESSING) {
                updateHeaderButtonsLayout();

                mHeaderLeftButton.setText("");
                mHeaderRightButton.setText("");
            }
        }
    }

    /**
     * Refreshes the whole card from the given shift; every later state change (upload result,
     * merge, cancel, hour type change) calls it again to rebuild. The shift needs both travel legs
     * and a shift start.
     */
    public void setData(final Shift shift) {
        // When this card is the one merging, the other-shift flag is dropped so its own rows keep
        // the selection listeners.
        if (mAllocationsStartMerge) {
            mAllocationsMergeInOtherShift = false;
        }

        mShift = shift;
        isEditable = DayViewActivityHelper.isShiftEditable(mContext.isSelectedDayInClosedWeek(), shift);

        // The status stored in the shift is replaced by the one ShiftStatusController derives from
        // its guid and server id, so every later branch reads the fresh status.
        mShift.setStatus(ShiftStatusController.getStatusForShift(mContext, mShift.getGuid(), mShift.getServerId()));

        initShiftStateColor();
        setRemoteAndProcessingGrayOut(mShift.getStatus());
        mContent.setBackgroundColor(mShiftStateColor);

        mShiftHeaderStatusImage.setVisibility(INVISIBLE);

        // Blackbox shifts show what the user added on top of the server values: travel time, work
        // time and distance, each shown only when the difference is positive.
        if (shift.getSourceType() == SourceType.BLACKBOX.getId()) {
            int serverH2WTravelTime;
            if (shift.getServerHomeToWork() == null)
                serverH2WTravelTime = 0;
            else
                serverH2WTravelTime = (shift.getServerHomeToWork().getDuration() / 60) * 60;

            int serverW2HTravelTime;
            if (shift.getServerWorkToHome() == null)
                serverW2HTravelTime = 0;
            else
                serverW2HTravelTime = (shift.getServerWorkToHome().getDuration() / 60) * 60;

            int serverTravelTime = serverH2WTravelTime + serverW2HTravelTime;

            int currentH2WTravelTime;
            if (shift.getHomeToWork() == null)
                currentH2WTravelTime = 0;
            else
                currentH2WTravelTime = (shift.getHomeToWork().getDuration() / 60) * 60;

            int currentW2HTravelTime;
            if (shift.getWorkToHome() == null)
                currentW2HTravelTime = 0;
            else
                currentW2HTravelTime = (shift.getWorkToHome().getDuration() / 60) * 60;

            int currentTravelTime = currentH2WTravelTime + currentW2HTravelTime;
            // Example: server legs 1800 s and 1200 s, current legs 2400 s and 1200 s gives 3600 −
            // 3000 = 600 s, shown as " 0h 10min".
            int addedTravelTime = currentTravelTime - serverTravelTime;

            // Difference between the shift's current allocation total and the total the server
            // sent; zero or negative hides the row.
            int addedWorkTime = shift.getTaTotalTimeInSec() - shift.getTotalTaServerDurationSeconds();

            // Both distances are rounded to seven significant digits by DECIMAL32 before
            // subtracting, and only a positive result is shown.
            BigDecimal totalDistance = new BigDecimal(shift.getTotalDistance(), MathContext.DECIMAL32);
            BigDecimal serverDistance = new BigDecimal(shift.getTotalServerDistance(), MathContext.DECIMAL32);
            double addedTravelDistance = totalDistance.subtract(serverDistance).doubleValue();

            if (addedTravelTime > 0) {
                mAddedTravelTimeLayout.setVisibility(View.VISIBLE);
                mShiftAddedTravelTime.setText(formatSecondsToString(addedTravelTime));
            } else
                mAddedTravelTimeLayout.setVisibility(View.GONE);

            if (addedWorkTime > 0) {
                mAddedWorkTimeLayout.setVisibility(View.VISIBLE);
                mShiftAddedWorkTime.setText(formatSecondsToString(addedWorkTime));
            } else
                mAddedWorkTimeLayout.setVisibility(View.GONE);

            if (addedTravelDistance > 0.f) {
                mAddedTravelKmLayout.setVisibility(View.VISIBLE);
                mShiftAddedTravelDistance.setText(formatDistance(addedTravelDistance));
            } else
                mAddedTravelKmLayout.setVisibility(View.GONE);
        } else {
            mAddedWorkTimeLayout.setVisibility(View.GONE);
            mAddedTravelTimeLayout.setVisibility(View.GONE);
            mAddedTravelKmLayout.setVisibility(View.GONE);
        }

        // Emergency shifts show their declared duration; a NONE or LOCAL status is raised to
        // READY_FOR_UPLOAD on the in-memory shift before the status text and buttons are chosen
        // below.
        if (mShift.getShiftStart().getType() == ShiftType.EMERGENCY) {
            mLayoutEmergency.setVisibility(VISIBLE);
            mShiftEmergencyDuration.setText(DateHelper.getFormattedHHmmTime(
                    mShift.getShiftStart().getDurationHours(),
                    mShift.getShiftStart().getDurationMinutes()));
            if (shift.getStatus() == ShiftStatus.NONE ||
                    shift.getStatus() == ShiftStatus.LOCAL)
                shift.setStatus(ShiftStatus.READY_FOR_UPLOAD);
        } else {
            mLayoutEmergency.setVisibility(GONE);
        }

        // Stays null for statuses with no branch text, such as REMOTE? no: null only for INVALID
        // with no known fail reason, in which case the previous message text is left untouched.
        String statusDetails = null;
        if (shift.getStatus() == ShiftStatus.NONE) {
            statusDetails = "";
        } else if (shift.getStatus() == ShiftStatus.ACCEPTED) {
            statusDetails = getContext().getString(R.string.day_view_status_message_accepted);
            mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_upload));
            mShiftHeaderStatusImage.setVisibility(VISIBLE);
        } else if (shift.getStatus() == ShiftStatus.APPROVED) {
            statusDetails = getContext().getString(R.string.day_view_status_message_approved);
            mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_approved));
            mShiftHeaderStatusImage.setVisibility(VISIBLE);
        } else if (shift.getStatus() == ShiftStatus.LOCAL) {
            statusDetails = "";
        } else if (shift.getStatus() == ShiftStatus.PENDING_FOR_APPROVAL) {
            statusDetails = getContext().getString(R.string.day_view_status_message_pending_for_approval);
            mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_send));
            mShiftHeaderStatusImage.setVisibility(VISIBLE);
        } else if (shift.getStatus() == ShiftStatus.PROCESSING) {
            statusDetails = getContext().getString(R.string.day_view_status_message_processing);
            mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_processing));
            mShiftHeaderStatusImage.setVisibility(VISIBLE);
        } else if (shift.getStatus() == ShiftStatus.READY_FOR_UPLOAD) {
            statusDetails = getContext().getString(R.string.day_view_status_message_ready_for_upload);
            mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_upload));
            mShiftHeaderStatusImage.setVisibility(VISIBLE);
        } else if (shift.getStatus() == ShiftStatus.REJECTED) {
            // The wording depends only on whether the adapter returns a list, not on how many
            // entries it holds.
            if (LocalTimeAllocationsAdapter.getInstance(mContext).getAllTAsForShift(mShift.getGuid()) != null) {
                statusDetails = getContext().getString(R.string.day_view_status_message_rejected);
                mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_wrong));
                mShiftHeaderStatusImage.setVisibility(VISIBLE);
            } else {
                statusDetails = getContext().getString(R.string.day_view_status_message_rejected_no_tas);
                mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_wrong));
                mShiftHeaderStatusImage.setVisibility(VISIBLE);
            }
        } else if (shift.getStatus() == ShiftStatus.REMOTE) {
            statusDetails = getContext().getString(R.string.day_view_status_message_remote);
        } else if (shift.getStatus() == ShiftStatus.UPLOADED) {
            statusDetails = "";
        } else if (shift.getStatus() == ShiftStatus.INVALID) {
            mShiftHeaderStatusImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_invalid));
            mShiftHeaderStatusImage.setVisibility(VISIBLE);
            // The reason text comes from the fail reason stored with the local shift row; a
            // missing row, a missing reason id or an unmatched id leaves statusDetails null.
            LocalShiftDataObject localShiftDataObject = LocalShiftsAdapter.getInstance(mContext).getDataObject(shift.getGuid());
            if (localShiftDataObject != null && localShiftDataObject.getFailReasonTypeId() != null) {
                if (localShiftDataObject.getFailReasonTypeId() == FailedReasonType.ALREADY_APPROVED_OR_REJECTED.getId()) {
                    statusDetails = getContext().getString(R.string.day_view_status_message_invalid_already_approved_rejected);
                } else if (localShiftDataObject.getFailReasonTypeId() == FailedReasonType.NO_MORE_TEAM_LEAD_FOR_SHIFT.getId()) {
                    statusDetails = getContext().getString(R.string.day_view_status_message_invalid_no_team_lead);
                } else if (localShiftDataObject.getFailReasonTypeId() == FailedReasonType.SHIFT_OVER_LAPS_ANOTHER_SHIFT.getId()) {
                    statusDetails = getContext().getString(R.string.day_view_status_message_invalid_overlap);
                } else if (localShiftDataObject.getFailReasonTypeId() == FailedReasonType.WEEK_CANNOT_BE_CONFIRMED.getId()) {
                    statusDetails = getContext().getString(R.string.day_view_status_message_invalid_cannot_confirm);
                }
            }
        }
        if (statusDetails != null) {
            final String toDisplay = statusDetails;
            // The text is applied through post, so it changes when the message view handles the
            // queued runnable rather than within this call.
            mDayViewShiftMessage.post(new Runnable() {
                @Override
                public void run() {
                    mDayViewShiftMessage.setText(toDisplay);
                }
            });
        }

        // Position is zero-based in the parent, so the first card shows its label followed by 1.
        mShiftHeaderTitle.setText(getResources().getString(R.string.day_view_shift_label)
                + " " + (mPositionInParent + 1));

        mShiftHeaderStatus.setText(mShift.getStatus().getStringResId());

        // Unlike the blackbox block, the travel legs are dereferenced without a null check here,
        // so every shift reaching this point must carry both legs.
        mShiftHomeToWorkTravelDuration.setText(DateHelper.getFormattedHHmmDuration(mShift.getHomeToWork().getDuration()));
        mShiftHomeToWorkTravelDistance.setText(DayViewActivityHelper.convertTravelDistanceToString(mShift.getHomeToWork().getDistance())
                + " " + getResources().getString(R.string.travel_time_lbl_distance));

        mShiftWorkToHomeTravelDuration.setText(DateHelper.getFormattedHHmmDuration(mShift.getWorkToHome().getDuration()));
        mShiftWorkToHomeTravelDistance.setText(DayViewActivityHelper.convertTravelDistanceToString(mShift.getWorkToHome().getDistance())
                + " " + getResources().getString(R.string.travel_time_lbl_distance));

        mItemStartShift.setShiftTime(DateHelper.getFormattedStartShiftTime(mShift.getShiftStart().getStartHours(),
                mShift.getShiftStart().getStartMinutes()));

        mShiftHomeToWorkTime.setText(getHomeToWorkTime(mShift));

        mShiftEndWorkTime.setText(getEndWorkTime(mShift));
        mShiftEndWorkDuration.setText(getEndWorkDuration(mShift));

        mShiftWorkToHomeTime.setText(getWorkToHomeTime(mShift));

        mSelectedDay = shift.getShiftStart().getDate();

        // Passing -1 opens no row's action buttons; rows are rebuilt from scratch on every call.
        addTimeAllocationViews(-1, isEditable);
        customizeShiftContent();

        // Merge highlighting is drawn only when this card started the merge and no other card owns
        // it; otherwise each row is drawn without it.
        if (mTimeHourTypeDayViewItems != null) {
            for (int i = 0; i < mTimeHourTypeDayViewItems.size(); i++) {
                mTimeHourTypeDayViewItems.get(i).updateMergeStatus(mTimeHourTypeAllocations.get(i),
                        mAllocationsStartMerge && !mAllocationsMergeInOtherShift);
            }
        }

        // Runs last so the buttons see the status possibly raised for emergency shifts above.
        updateHeaderActionButtons();
        invalidate();
    }

    private boolean hasTimeAllocations() {
        return mShift.getTimeAllocations() != null && !mShift.getTimeAllocations().isEmpty();
    }

    /**
     * Splits whole seconds into hours and leftover minutes; 5430 s gives 1 h and (5430 − 3600) /
     * 60 = 30 min, printed as " 1h 30min" with the hour padded to two places.
     */
    private static String formatSecondsToString(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - (hours * 3600)) / 60;
        return String.format("%2dh %02dmin", hours, minutes);
    }

    /**
     * Prints two decimals with the default locale, e.g. 3.456 becomes "3.46 km".
     */
    private static String formatDistance(double distance) {
        return String.format("%.2f km", distance);
    }

    /**
     * Departure from home is the shift start minus the travel minutes, wrapped into the previous
     * day: start 00:20 with a 3600 s leg gives 20 − 60 = −40, plus 1440 = 1400, shown as 23:20.
     */
    private String getHomeToWorkTime(Shift shift) {
        int startWorkInMinutes = shift.getShiftStart().getStartHours() * 60 + shift.getShiftStart().getStartMinutes();
        int h2wStartMinutes = startWorkInMinutes - (shift.getHomeToWork().getDuration() / 60);
        if (h2wStartMinutes < 0)
            h2wStartMinutes += 1440;
        int h2wHour = h2wStartMinutes / 60;
        int h2wMinute = h2wStartMinutes % 60;
        return DateHelper.getFormattedHomeToWorkTime(h2wHour, h2wMinute);
    }

    /**
     * Arrival home is the end of work plus the return leg, wrapped past midnight: end 23:00 (1380
     * min) plus a 7200 s leg gives 1500, which becomes 60 and shows 01:00.
     */
    private String getWorkToHomeTime(Shift shift) {
        int totalMinutes = getEndWorkTotalMinutes(shift);

        totalMinutes += shift.getWorkToHome().getDuration() / 60;
        if (totalMinutes >= 1440)
            totalMinutes = totalMinutes % 1440;
        int w2hHour = totalMinutes / 60;
        int w2hMinute = totalMinutes % 60;
        return DateHelper.getFormattedHomeToWorkTime(w2hHour, w2hMinute);
    }

    /**
     * Shows the end of work as a clock time; minute totals of a day or more wrap with modulo 1440.
     */
    private String getEndWorkTime(Shift shift) {
        int totalMinutes = getEndWorkTotalMinutes(shift);
        if (totalMinutes >= 1440)
            totalMinutes = totalMinutes % 1440;
        int endWorkTimeHour = totalMinutes / 60;
        int endWorkTimeMinute = totalMinutes % 60;
        return DateHelper.getFormattedHomeToWorkTime(endWorkTimeHour, endWorkTimeMinute);
    }

    /**
     * Returns minutes since midnight of the shift start, not wrapped. The end is the start plus
     * the time-type allocation total, or plus the emergency duration when that is longer; callers
     * wrap values past midnight.
     */
    private int getEndWorkTotalMinutes(Shift shift) {
        List<TimeAllocation> timeAllocations = shift.getTimeAllocations();
        int timeAllocationsDurationSeconds = 0;
        int emergencyMinutes = 0;

        // The emergency duration only counts when the server-side shift row exists and is typed
        // EMERGENCY; local-only shifts never use it.
        if (shift.getServerId() != null) {
            AbstractShiftDataObject shiftDataObject = ShiftsAdapter.getInstance(mContext).getDataObject(shift.getServerId());
            if (shiftDataObject != null && shiftDataObject.getType() == ShiftType.EMERGENCY.getId())
                emergencyMinutes = shift.getShiftStart().getDurationHours() * 60 + shift.getShiftStart().getDurationMinutes();
        }

        for (TimeAllocation dataObject : timeAllocations) {
            if (TimeAllocationHourType.isTime(dataObject.getHourType().getType())) {
                // A null value counts as zero; non-null values must be Integers holding seconds,
                // or the cast fails.
                timeAllocationsDurationSeconds += dataObject.getValue() == null ?
                        0 : (Integer) dataObject.getValue();
            }
        }

        int totalMinutes = timeAllocationsDurationSeconds / 60;
        // Example with start 08:30: allocations of 11700 s give 195 min, so the end is 510 + 195 =
        // 705 (11:45); an emergency of 240 min is longer, so the end becomes 480 + 240 + 30 = 750
        // (12:30).
        if (emergencyMinutes > totalMinutes) {
            totalMinutes = shift.getShiftStart().getStartHours() * 60 + emergencyMinutes + shift.getShiftStart().getStartMinutes();
        } else {
            totalMinutes += shift.getShiftStart().getStartHours() * 60 + shift.getShiftStart().getStartMinutes();
        }
        return totalMinutes;
    }

    /**
     * Sums only time-type allocations, null counting as zero, and splits the seconds; 9000 s gives
     * 2 h and (9000 − 7200) / 60 = 30 min.
     */
    private String getEndWorkDuration(Shift shift) {
        List<TimeAllocation> timeAllocations = shift.getTimeAllocations();
        Integer timeAllocationsTime = 0;
        for (TimeAllocation dataObject : timeAllocations) {
            if (TimeAllocationHourType.isTime(dataObject.getHourType().getType()))
                timeAllocationsTime = timeAllocationsTime
                        + (dataObject.getValue() == null ? 0 : (Integer) dataObject.getValue());
        }
        Integer endWorkDurationHour = timeAllocationsTime / 3600;
        Integer endWorkDurationMinute = (timeAllocationsTime - (endWorkDurationHour * 3600)) / 60;

        return DateHelper.getFormattedHHmmTime(endWorkDurationHour, endWorkDurationMinute);
    }

    /**
     * Uploads by guid with the signed-in user's data; each callback only forwards to a manage
     * method that switches to the UI thread itself.
     */
    private void uploadShift(String shiftGuid) {
        ShiftsServiceController.uploadShift(AccountHelper.getUser(mContext), AccountHelper.getSerializationDateFormat(mContext),
                shiftGuid, AccountHelper.getUserId(mContext), mContext, new UploadShiftCallback() {
                    @Override
                    public void onShiftUploaded() {
                        manageShiftUploaded();
                    }

                    @Override
                    public void onShiftUploadFailed(UploadOperationResultCode errorCode) {
                        manageShiftUploadError(errorCode);
                    }

                    @Override
                    public void onUploadForceSyncPerformed(IncrementalSyncResponse incrementalSyncResponse) {
                        manageForceSyncPerformed(incrementalSyncResponse);
                    }

                    @Override
                    public void onUploadForceSyncFailed() {
                        manageForceSyncFailed();
                    }

                    @Override
                    public void onUnauthorized(Context context) {
                        AccountHelper.notifyUnauthorized(context);
                    }
                });
    }

    /**
     * The in-memory status becomes PROCESSING and other listeners are told through
     * StatusesUpdatedEvent before setData redraws the card, where the status is read again from
     * ShiftStatusController.
     */
    private void manageShiftUploaded() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                mShift.setStatus(ShiftStatus.PROCESSING);
                EventBus.getDefault().post(new StatusesUpdatedEvent());
                setData(mShift);
            }
        });
    }

    /**
     * Overlap errors reuse the progress dialog to show their message; because the upload dialog
     * was dismissed and nulled first, showProgressDialog builds a new one with the error text
     * instead of reusing the old message.
     */
    private void manageShiftUploadError(final UploadOperationResultCode errorCode) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (errorCode != UploadOperationResultCode.UPLOAD_SHIFT_OVERLAP_ERROR) {
                    Toast.makeText(mContext, errorCode.getMessageResId(), Toast.LENGTH_LONG).show();
                } else {
                    showProgressDialog(errorCode.getMessageResId());
                }
            }
        });
    }

    /**
     * The overlap info dialog appears only for a non-null response with a valid checksum, but the
     * result handler is called in every case, including a null response.
     */
    private void manageForceSyncPerformed(final IncrementalSyncResponse incrementalSyncResponse) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (incrementalSyncResponse != null && incrementalSyncResponse.isChecksumValid()) {
                    showInfoDialog(R.string.upload_result_dialog_shift_overlap);
                }
                SyncHelper.handleIncrementalSyncResult(mContext, incrementalSyncResponse);
            }
        });
    }

    /**
     * A failed forced sync asks the rest of the app for a sync through SyncRequiredEvent instead
     * of showing an error here.
     */
    private void manageForceSyncFailed() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                EventBus.getDefault().post(new SyncRequiredEvent());
            }
        });
    }

    private void showInfoDialog(int messageResId) {
        DialogHelper.showInfoDialog(mContext, R.string.upload_result_dialog_title, messageResId);
    }

    /**
     * The message is only used when a new dialog is built; if one already exists it is shown again
     * with its original text.
     */
    private void showProgressDialog(int messageResId) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogHelper.getIndeterminateProgressDialog(mContext, false, messageResId);
        }
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    /**
     * Nulling the field after dismissal makes the next showProgressDialog build a fresh dialog
     * with the message it is given.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Title color is red for emergency and black for normal shifts; other types keep the color
     * from the previous setData. The add-allocation row needs both the helper's check and the
     * company setting to appear.
     */
    private void customizeShiftContent() {
        if (mShift.getShiftStart().getType() == ShiftType.EMERGENCY)
            mShiftHeaderTitle.setTextColor(getResources().getColor(R.color.footstapp_red));
        else if (mShift.getShiftStart().getType() == ShiftType.NORMAL)
            mShiftHeaderTitle.setTextColor(getResources().getColor(R.color.footstapp_black));

        if (DayViewActivityHelper.isAddTimeAllocationEnabled(mShift.isOverlapping(), DayViewActivityHelper.isLocal(mShift))
                && sharedPreferences.isSettingValid(allowTaSetting))
            mLayoutAddProjectTime.setVisibility(View.VISIBLE);
        else
            mLayoutAddProjectTime.setVisibility(View.GONE);
    }

    private void initShiftStateColor() {
        int color = getResources().getColor(R.color.screen_gray_background);
        int colorNormal = getResources().getColor(R.color.white);
        mShiftStateColor = mShift.isOverlapping() ? color : colorNormal;
    }

    /**
     * Rebuilds every allocation row from the shift's list: each row gets its index in that full
     * list, then goes into either the time or the other pair of parallel lists. taPositionToOpen
     * is the index whose action buttons open, with -1 opening none.
     */
    private void addTimeAllocationViews(int taPositionToOpen, boolean isEditable) {
        clearAllTimeAllocations();
        mLayoutTimeAllocation.invalidate();
        if (mShift.getTimeAllocations() != null) {
            for (int i = 0; i < mShift.getTimeAllocations().size(); i++) {
                // The index given here is the one the edit click later uses to look the allocation
                // up in mShift's list, so rows must be added in list order.
                TimeAllocationDayViewItem item = new TimeAllocationDayViewItem(mContext, this, i, mShift.getStatus());
                item.setBackgroundColor(mShiftStateColor);
                TimeAllocation timeAllocation = mShift.getTimeAllocations().get(i);
                if (TimeAllocationHourType.isTime(timeAllocation.getHourType().getType())) {
                    mTimeHourTypeAllocations.add(timeAllocation);
                    mTimeHourTypeDayViewItems.add(item);
                    setTimeAllocationItemListener(item, timeAllocation, true);
                } else {
                    mNotTimeHourTypeAllocations.add(timeAllocation);
                    mNotTimeHourTypeDayViewItems.add(item);
                    setTimeAllocationItemListener(item, timeAllocation, false);
                }

                // Set after the listener binding, which may have enabled or disabled the row, so
                // editability decides the final state.
                item.setEnabled(isEditable);
                mLayoutTimeAllocation.addView(item);
                if (i == taPositionToOpen)
                    item.openActionButtons();
                item.updateData(timeAllocation);
            }
        }

        // When the first time row was bound the time list held only that row, so the long press to
        // merge was skipped; with two or more time rows it is bound again now that the count is
        // known.
        if (mTimeHourTypeDayViewItems.size() > 1)
            setTimeAllocationItemListener(mTimeHourTypeDayViewItems.get(0), mTimeHourTypeAllocations.get(0), true);
    }

    /**
     * Time rows have three modes: disabled with no listeners while another card merges,
     * click-to-toggle while this card merges, and click-to-edit plus long-press-to-merge
     * otherwise, the latter only with at least two time rows. Other rows always open the editor.
     */
    private void setTimeAllocationItemListener(TimeAllocationDayViewItem item, TimeAllocation timeAllocation, boolean isTime) {
        if (isTime) {
            if (mAllocationsMergeInOtherShift) {
                item.setOnClickListener(null);
                item.setOnLongClickListener(null);
                item.setEnabled(false);
            } else {
                item.setEnabled(true);
                if (!mAllocationsStartMerge) {
                    setOnClickEditTimeAllocation(item);
                    if (mTimeHourTypeAllocations.size() > 1)
                        setOnLongClickToMerge(item, timeAllocation);
                } else {
                    setOnClickToMerge(item, timeAllocation);
                    item.setOnLongClickListener(null);
                }
            }
        } else {
            setOnClickEditTimeAllocation(item);
        }
    }

    private void setOnClickEditTimeAllocation(final TimeAllocationDayViewItem item) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the allocation up by the row's position in the shift list and hands its
                // copy to the edit activity together with the day and the shift's allocation
                // total.
                final TimeAllocation timeAllocation = mShift.getTimeAllocations()
                        .get(((TimeAllocationDayViewItem) view).getPositionInParent()).getCopy();
                DayViewActivityHelper.handleShiftInteraction(mShift, mContext, true, mContext, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        ActivitiesHelper.startEditTimeAllocationActivity(mContext, timeAllocation, mSelectedDay, mShift.getTaTotalTimeInSec());
                        return null;
                    }
                });

            }
        });
    }

    /**
     * The long press is caught on the row's swipe area: it tells all cards a merge started, turns
     * off swipe menus on this card's time rows and makes this row the primary.
     */
    private void setOnLongClickToMerge(final TimeAllocationDayViewItem item, final TimeAllocation timeAllocation) {
        item.findViewById(R.id.layoutSwipeTimeAllocation).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                EventBus.getDefault().post(new UpdateDayViewMergeEvent(true));
                setTimeAllocationItemSwipeMenuState(false);
                onClickAllocationToMerge(item, timeAllocation);
                // Returning false leaves the long press unconsumed, so Android may also deliver a
                // click on release; the click-to-merge listener attached meanwhile does nothing
                // for the primary.
                return false;
            }
        });
    }

    private void setOnClickToMerge(final TimeAllocationDayViewItem item, final TimeAllocation timeAllocation) {
        item.findViewById(R.id.layoutSwipeTimeAllocation).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAllocationToMerge(item, timeAllocation);
            }
        });
    }

    /**
     * The first call enters merge mode: the flag is set before the time rows are rebound, so they
     * get the selection listener, every time allocation is reset to not selected and the tapped
     * one becomes primary. Later calls toggle not-selected and to-merge; the primary cannot be
     * changed.
     */
    private void onClickAllocationToMerge(TimeAllocationDayViewItem item, TimeAllocation timeAllocation) {
        if (!mAllocationsStartMerge) {
            mAllocationsStartMerge = true;
            // The static field now refers to this card's list object itself, so isValidMerge sees
            // later selection changes and also sees the list emptied when this card clears its
            // lists.
            mMergeTimeHourTypeAllocations = mTimeHourTypeAllocations;
            // Non-time rows lose their click handler for the whole merge; mergeTimeAllocations
            // restores it.
            for (TimeAllocationDayViewItem item1 : mNotTimeHourTypeDayViewItems)
                item1.setOnClickListener(null);

            enableViews(false);

            for (int i = 0; i < mTimeHourTypeAllocations.size(); i++) {
                TimeAllocation allocation = mTimeHourTypeAllocations.get(i);
                TimeAllocationDayViewItem allocationDayViewItem = mTimeHourTypeDayViewItems.get(i);
                mTimeHourTypeAllocations.get(i)
                        .setMergeStatus(TimeAllocationMergeStatus.TIME_ALLOCATION_NOT_SELECTED);
                allocationDayViewItem.updateMergeStatus(allocation, true);
                setTimeAllocationItemListener(allocationDayViewItem, allocation, true);
            }
            timeAllocation.setMergeStatus(TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_PRIMARY);
            mPrimaryTaToMerge = timeAllocation;
        } else {
            if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_NOT_SELECTED)
                timeAllocation.setMergeStatus(TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE);
            else if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE)
                timeAllocation.setMergeStatus(TimeAllocationMergeStatus.TIME_ALLOCATION_NOT_SELECTED);
            else if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_PRIMARY) {
                /*do nothing because no primary can be selected*/
            }
        }
        // Redraws only the tapped row; in the first call this is the row now marked primary, after
        // the loop drew every row as not selected.
        item.updateMergeStatus(timeAllocation, true);
    }

    /**
     * The allocation chosen by the long press that opened the merge; its duration receives the
     * merged seconds.
     */
    private TimeAllocation mPrimaryTaToMerge;

    /**
     * Adds the selected allocations' seconds to the primary, removes them from the shift and
     * deletes their local rows, then stores the new total on the primary's local row. Example:
     * primary 3600 s plus 1800 s and 900 s gives 6300 s. The primary must have a local row.
     */
    private void mergeTimeAllocations(TimeAllocation primaryTa, List<TimeAllocation> timeAllocationsToMerge) {
        Integer primaryTimeAllocationMergedSeconds = primaryTa.getTimeValueTotalSec();
        List<String> mergedTasToDelete = new ArrayList<>();
        for (TimeAllocation timeAllocation : timeAllocationsToMerge) {
            primaryTimeAllocationMergedSeconds += timeAllocation.getTimeValueTotalSec();
            mergedTasToDelete.add(timeAllocation.getGuid());
            mShift.getTimeAllocations().remove(timeAllocation);
        }
        LocalTimeAllocationsAdapter.getInstance(mContext).delete(mergedTasToDelete);

        primaryTa.setTimeValueTotalSec(primaryTimeAllocationMergedSeconds);
        LocalTimeAllocationDataObject primaryTaObject = LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(primaryTa.getGuid());
        primaryTaObject.setDuration(primaryTimeAllocationMergedSeconds);
        LocalTimeAllocationsAdapter.getInstance(mContext).updateDataObject(primaryTaObject);

        // Clears merge drawing on every time row and restores the edit click on the other rows,
        // whose listener was removed when the merge began.
        for (TimeAllocationDayViewItem item : mTimeHourTypeDayViewItems) {
            item.updateMergeStatus(null, false);
        }
        for (int i = 0; i < mNotTimeHourTypeDayViewItems.size(); i++) {
            TimeAllocationDayViewItem item = mNotTimeHourTypeDayViewItems.get(i);
            setTimeAllocationItemListener(item, mNotTimeHourTypeAllocations.get(i), false);
        }

        enableViews(true);
        clearTimeAllocationItemsList();

        // Cleared before setData so the rebuild binds the normal edit and long-press listeners.
        mAllocationsStartMerge = false;

        // Opens the editor on the merged primary and tells all cards the merge is over, then
        // redraws this card without the merged rows.
        startEditTimeAllocationAndExit(primaryTa);
        setData(mShift);
    }

    private void clearTimeAllocationItemsList() {
        mTimeHourTypeAllocations.clear();
        mTimeHourTypeDayViewItems.clear();

        mNotTimeHourTypeAllocations.clear();
        mNotTimeHourTypeDayViewItems.clear();
    }

    /**
     * Toggles the travel legs, start row, add row and header buttons together; merge mode disables
     * them and merge or cancel enables them.
     */
    public void enableViews(boolean enable) {
        this.mLayoutTravelTimeH2W.setEnabled(enable);
        this.mItemStartShift.setEnabled(enable);
        this.mLayoutAddProjectTime.setEnabled(enable);
        this.mLayoutTravelTimeW2H.setEnabled(enable);
        this.mHeaderLeftButton.setEnabled(enable);
        this.mHeaderRightButton.setEnabled(enable);
    }

    /**
     * Every registered card receives this event, but only the one that started the merge acts. It
     * snapshots copies of the primary and selected allocations into the static list for a later
     * cancel before merging.
     */
    @Subscribe
    public void onEvent(MergeTimeAllocationsEvent event) {
        if (mAllocationsStartMerge) {
            List<TimeAllocation> allocationsToMerge = new ArrayList<>();

            for (TimeAllocation selectedTa : mTimeHourTypeAllocations) {
                if (selectedTa.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE) {
                    allocationsToMerge.add(selectedTa);
                }
            }
            for (TimeAllocation selectedTa : mTimeHourTypeAllocations) {
                if (selectedTa.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_PRIMARY
                        || selectedTa.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE)
                    mTempTimeHourTypeAllocationsToMerge.add(selectedTa.getCopy());

            }
            mergeTimeAllocations(mPrimaryTaToMerge, allocationsToMerge);
        }
    }

    /**
     * Every card handles a cancel: flags and lists are reset and the card is redrawn. Only the
     * card whose shift still contains the snapshot's primary restores data, re-adding the merged
     * allocations and writing the primary's old seconds back both in memory and locally.
     */
    @Subscribe
    public void onEvent(CancelMergeEvent event) {
        List<LocalTimeAllocationDataObject> timeAllocationsModifiedDuringMerge = new ArrayList<>();
        List<TimeAllocation> shiftTimeAllocations = new ArrayList<>();
        // Works on a new list holding the shift's allocations, which replaces the shift's list
        // only when a restore happens.
        shiftTimeAllocations.addAll(mShift.getTimeAllocations());

        enableViews(true);
        mAllocationsStartMerge = false;
        mAllocationsMergeInOtherShift = false;
        clearTimeAllocationItemsList();


        // Example: after 3600 s + 1800 s + 900 s were merged into 6300 s, the two removed
        // allocations are appended again and the primary goes back to 3600 s.
        if (holdsMergedPrimary(shiftTimeAllocations)) {
            for (TimeAllocation ta : mTempTimeHourTypeAllocationsToMerge) {
                if (ta.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE) {
                    shiftTimeAllocations.add(ta);
                    timeAllocationsModifiedDuringMerge.add(TimeAllocationsControllerHelper.getDataObject(ta));
                } else {
                    LocalTimeAllocationDataObject timeAllocationDataObject = TimeAllocationsControllerHelper.getDataObject(ta);
                    timeAllocationsModifiedDuringMerge.add(timeAllocationDataObject);
                    updateShiftTimeAllocations(shiftTimeAllocations, ta);

                }
            }
            LocalTimeAllocationsAdapter.getInstance(mContext).insertOrUpdateList(timeAllocationsModifiedDuringMerge);
            // Emptied after the restore so a second cancel, or a cancel in another card, finds
            // nothing to restore.
            mTempTimeHourTypeAllocationsToMerge.clear();
            mShift.setTimeAllocations(shiftTimeAllocations);
        }
        setData(mShift);

        // Posted after the redraw so other cards leave merge mode; swipe menus on this card's time
        // rows are turned back on.
        EventBus.getDefault().post(new UpdateDayViewMergeEvent(false));
        setTimeAllocationItemSwipeMenuState(true);
    }

    /**
     * A changed hour type can move an allocation between the time and other groups, so the whole
     * card is rebuilt.
     */
    @Subscribe
    public void onEvent(HourTypeChangedEvent event) {
        setData(mShift);
    }

    /**
     * After the merged primary is saved, the snapshot is dropped so a later cancel cannot undo the
     * merge.
     */
    @Subscribe
    public void onEvent(SaveTimeAllocationButtonPressedEvent event) {
        mTempTimeHourTypeAllocationsToMerge.clear();
    }

    private void startEditTimeAllocationAndExit(TimeAllocation item) {
        ActivitiesHelper.startEditTimeAllocationActivity(mContext, item, mSelectedDay, mShift.getTaTotalTimeInSec());
        EventBus.getDefault().post(new UpdateDayViewMergeEvent(false));
    }

    /**
     * Only stores the flag; it takes effect on the next setData, when the rows are rebound.
     */
    public void setMergeInOtherShift(boolean isMerge) {
        mAllocationsMergeInOtherShift = isMerge;
    }

    public void enableTimeAllocations(boolean enable) {
    }

    private void clearAllTimeAllocations() {
        mLayoutTimeAllocation.removeAllViews();
        clearTimeAllocationItemsList();
    }

    /**
     * Start-shift row action: opens the shift editor for the shift start, going through
     * handleShiftInteraction like the other edits.
     */
    @Override
    public void onEdit() {
        DayViewActivityHelper.handleShiftInteraction(mShift, mContext, true, mContext, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ActivitiesHelper.startEditShiftActivityForResult(mContext, mShift.getShiftStart());
                return null;
            }
        });
    }

    /**
     * Keeps at most one row's action buttons open by closing every row except the one at position.
     */
    @Override
    public void onActionButtonsVisibilityChanged(int position) {
        closeAllTaItems(position);
    }

    /**
     * Swaps the row with the one above it, except for the top row or a REMOTE shift; the REMOTE
     * check is taken before the Callable runs. Example: position 2 swaps with 1 and reopens the
     * buttons at 1, where the moved row ends up.
     */
    @Override
    public void onMoveUp(int position) {
        final int pos = position;
        final boolean requiresAccept = mShift.getStatus() == ShiftStatus.REMOTE;
        DayViewActivityHelper.handleShiftInteraction(mShift, mContext, false, mContext, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (pos != 0 && !requiresAccept) {
                    int positionTop = pos - 1;
                    TimeAllocationDayViewItem viewToMoveUp = (TimeAllocationDayViewItem) mLayoutTimeAllocation.getChildAt(pos);
                    TimeAllocationDayViewItem viewToMoveDown = (TimeAllocationDayViewItem) mLayoutTimeAllocation.getChildAt(positionTop);
                    startMovingAnimation(viewToMoveUp, viewToMoveDown, pos, positionTop, positionTop);
                }
                return null;
            }
        });
    }

    /**
     * Swaps the row with the one below it when one exists and the shift is not REMOTE. Example:
     * position 1 of 3 rows moves child 2 up and child 1 down, then reopens the buttons at 2.
     */
    @Override
    public void onMoveDown(int position) {
        final int pos = position;
        final boolean requiresAccept = mShift.getStatus() == ShiftStatus.REMOTE;
        DayViewActivityHelper.handleShiftInteraction(mShift, mContext, false, mContext, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                int positionBottom = pos + 1;
                if (positionBottom < mLayoutTimeAllocation.getChildCount() && !requiresAccept) {
                    TimeAllocationDayViewItem viewToMoveUp = (TimeAllocationDayViewItem) mLayoutTimeAllocation.getChildAt(positionBottom);
                    TimeAllocationDayViewItem viewToMoveDown = (TimeAllocationDayViewItem) mLayoutTimeAllocation.getChildAt(pos);
                    startMovingAnimation(viewToMoveUp, viewToMoveDown, positionBottom, pos, positionBottom);
                }
                return null;
            }
        });
    }

    /**
     * Swaps the orderInShift values of the two allocations, saves the swap through
     * ShiftsController, sorts the shift's list and rebuilds the rows with freshly computed
     * editability. Example: orders 3 and 4 become 4 and 3.
     */
    private void updateOrderInShiftModel(int positionClicked, int positionOther, int posToOpen) {
        int pos1 = mShift.getTimeAllocations().get(positionClicked).getOrderInShift();
        int pos2 = mShift.getTimeAllocations().get(positionOther).getOrderInShift();

        ShiftsController.getInstance(mContext).updateOrderInShift(mShift.getTimeAllocations().get(positionClicked).getGuid(),
                pos2, mShift.getTimeAllocations().get(positionOther).getGuid(), pos1);

        mShift.getTimeAllocations().get(positionClicked).setOrderInShift(pos2);
        mShift.getTimeAllocations().get(positionOther).setOrderInShift(pos1);

        Collections.sort(mShift.getTimeAllocations());
        addTimeAllocationViews(posToOpen, DayViewActivityHelper.isShiftEditable(mContext.isSelectedDayInClosedWeek(), mShift));
    }

    private void startMovingAnimation(final View viewToMoveUp, final View viewToMoveDown,
                                      final int posBottom, final int posTop, final int posToOpen) {
        // Order values are written through ShiftsController before the animation, using the two
        // row indexes; the swap of the stored order values happens in updateOrderInShiftModel when
        // the animation ends.
        ShiftsController.getInstance(mContext)
                .updateOrderInShift(((TimeAllocationDayViewItem) viewToMoveUp).getTimeAllocationGuid(), posBottom,
                        ((TimeAllocationDayViewItem) viewToMoveDown).getTimeAllocationGuid(), posTop);
        int viewHeight = viewToMoveUp.getHeight();

        // The lower row slides up and the upper row slides down by the lower row's height;
        // fillAfter keeps them shifted until clearAnimation, just before the rows are rebuilt in
        // their new order.
        TranslateAnimation moveUp = new TranslateAnimation(0, 0, 0, -viewHeight);
        moveUp.setDuration(MOVE_ANIMATION);
        moveUp.setFillAfter(true);

        TranslateAnimation moveDown = new TranslateAnimation(0, 0, 0, viewHeight);
        moveDown.setDuration(MOVE_ANIMATION);
        moveDown.setFillAfter(true);
        // Only the upward animation has a listener; both share the same duration, so one end
        // callback is enough to finish the swap.
        moveUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewToMoveUp.clearAnimation();
                viewToMoveDown.clearAnimation();
                updateOrderInShiftModel(posBottom, posTop, posToOpen);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewToMoveUp.startAnimation(moveUp);
        viewToMoveDown.startAnimation(moveDown);
    }

    /**
     * Hides the action buttons of every row in the allocation layout, smoothly or instantly.
     */
    private void closeAllTaItems(boolean smooth) {
        for (int i = 0; i < mLayoutTimeAllocation.getChildCount(); i++) {
            ((TimeAllocationDayViewItem) mLayoutTimeAllocation.getChildAt(i)).hideActionButtons(smooth);
        }
    }

    /**
     * Hides the action buttons of every row except pos, always animating.
     */
    private void closeAllTaItems(int pos) {
        for (int i = 0; i < mLayoutTimeAllocation.getChildCount(); i++) {
            if (pos != i)
                ((TimeAllocationDayViewItem) mLayoutTimeAllocation.getChildAt(i)).hideActionButtons(true);
        }
    }

    /**
     * Static so a caller without this view can check the running merge: true when at least one
     * allocation in the shared list is marked to merge, so a primary alone gives false.
     */
    public static boolean isValidMerge() {
        int timeAllocationToBeMerged = 0;
        for (TimeAllocation timeAllocation : mMergeTimeHourTypeAllocations) {
            if (timeAllocation.getMergeStatus() == TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE)
                timeAllocationToBeMerged++;

        }
        return timeAllocationToBeMerged > 0;
    }

    /**
     * Copies the seconds of ta onto every allocation in the list with the same guid.
     */
    private void updateShiftTimeAllocations(List<TimeAllocation> shiftTAs, TimeAllocation ta) {
        for (TimeAllocation timeAllocation : shiftTAs) {
            if (ta.getGuid().equals(timeAllocation.getGuid())) {
                timeAllocation.setTimeValueTotalSec(ta.getTimeValueTotalSec());
            }
        }
    }

    /**
     * True when the snapshot's primary (any entry not marked to merge) has its guid in the given
     * list, which picks the card that owns the merged shift; an empty snapshot gives false.
     */
    private boolean holdsMergedPrimary(List<TimeAllocation> shiftTAs) {
        for (TimeAllocation ta : mTempTimeHourTypeAllocationsToMerge) {
            if (ta.getMergeStatus() != TimeAllocationMergeStatus.TIME_ALLOCATION_SELECTION_TO_MERGE) {
                for (TimeAllocation timeAllocation : shiftTAs) {
                    if (ta.getGuid().equals(timeAllocation.getGuid()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies only to time rows, the only rows that take part in merging.
     */
    private void setTimeAllocationItemSwipeMenuState(boolean enabled) {
        for (TimeAllocationDayViewItem item : mTimeHourTypeDayViewItems)
            item.setLayoutSwipeMenuState(enabled);
    }

    /**
     * Turns off break deduction on every allocation, of any hour type, that is strictly shorter
     * than the new break, saves it and posts an update event for each. Example: a 1800 s break
     * changes a 1200 s allocation but leaves an 1800 s one.
     */
    @Subscribe
    public void onEvent(ShiftBreakTimeDurationChangedEvent event) {
        List<TimeAllocation> timeAllocations = mShift.getTimeAllocations();
        int totalBreakTimeInSeconts = event.getBreakTimeDurationInSeconds();
        for (TimeAllocation timeAllocation : timeAllocations) {
            if (totalBreakTimeInSeconts > timeAllocation.getTimeValueTotalSec()) {
                timeAllocation.setDeductBreak(false);
                ShiftsController.getInstance(mContext).updateTimeAllocation(timeAllocation);

                EventBus.getDefault().post(new TimeAllocationDeductBreakUpdatedEvent());
            }
        }
    }
}
