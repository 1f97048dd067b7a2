/*
 * Main navigation-drawer screen. init builds a header with the user's name, company and last sync
 * date, then adds the sections, with the approval section only for team leaders. EventBus events
 * drive the rest: sync or logout dialogs while resumed, header refresh, recreation on theme
 * change, badge refreshes and drawer rebuilds when team-leader status changes. Badge counts are
 * read on short-lived background threads and written back with runOnUiThread. A rebuild that
 * throws sets mRefreshDrawerSectionsOnResume so onResume retries it, and the SHOW_INBOX intent
 * extra opens the inbox.
 */
package com.lorrovik.footstapp.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovik.footstapp.AboutFragment_;
import com.lorrovik.footstapp.Application;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.account.UserAccountData;
import com.lorrovik.footstapp.events.ApplicationThemeChangedEvent;
import com.lorrovik.footstapp.events.CloseEvent;
import com.lorrovik.footstapp.events.IsTeamLeaderChangedEvent;
import com.lorrovik.footstapp.events.LastSyncDateChangedEvent;
import com.lorrovik.footstapp.events.ShiftApprovedEvent;
import com.lorrovik.footstapp.events.ShiftRejectedEvent;
import com.lorrovik.footstapp.events.SyncRequiredEvent;
import com.lorrovik.footstapp.events.UnauthorizedEvent;
import com.lorrovik.footstapp.events.UpdateBadgeEvent;
import com.lorrovik.footstapp.fcm.RegistrationHelper;
import com.lorrovik.footstapp.modules.approval.fragments.ApprovalFragment_;
import com.lorrovik.footstapp.modules.authentication.fragments.SignOutFragment_;
import com.lorrovik.footstapp.modules.calendar.CalendarFragment_;
import com.lorrovik.footstapp.modules.inbox.InboxFragment_;
import com.lorrovik.footstapp.modules.planning.fragments.PlanningFragment_;
import com.lorrovik.footstapp.modules.settings.SettingsFragment_;
import com.lorrovik.footstapp.modules.sync.UserRequestedSyncFragment_;
import com.lorrovik.footstapp.services.dataaccess.UserActionController;
import com.lorrovik.footstapp.services.dataaccess.WeekConfirmationsController;
import com.lorrovik.footstapp.services.dataaccess.shiftsforapproval.ShiftsController;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ApplicationThemeHelper;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.elements.MaterialSection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MaterialNavigationDrawer {
    /**
     * True between onResume and onPause; the dialog events are ignored otherwise, so no dialog is
     * raised over a paused screen.
     */
    private boolean mIsResumed;
    private static final String TAG = "MainActivity";

    /**
     * Null when the user is not a team leader; badge updates and drawer refreshes check this
     * before touching the section.
     */
    private MaterialSection mApprovalSection;
    private MaterialSection mCalendarSection;
    private MaterialSection mInboxSection;
    private TextView mLastSyncDateView;
    private MaterialSection mUploadSection;
    /**
     * Set when a drawer rebuild threw, so the next onResume retries it with the current
     * team-leader flag.
     */
    private boolean mRefreshDrawerSectionsOnResume;

    @Override
    public void init(Bundle savedInstanceState) {
        View drawerHeaderContent = LayoutInflater.from(this).inflate(R.layout.drawer_header, null);

        // Name and company are filled only when account data exists; otherwise the header keeps
        // the layout's text.
        UserAccountData userAccountData = AccountHelper.getUserAccountData(this);
        if(userAccountData != null) {
            ((TextView) drawerHeaderContent.findViewById(R.id.drawerTextViewName)).setText(userAccountData.getEmployeeName());
            ((TextView) drawerHeaderContent.findViewById(R.id.drawerTextViewCompany)).setText(userAccountData.getCompanyName());
        }

        // Kept in a field so a LastSyncDateChangedEvent can refresh the header text later.
        mLastSyncDateView = (TextView) drawerHeaderContent.findViewById(R.id.drawerTextViewLastSyncDate);
        updateLastSyncDate();



        setDrawerHeaderCustom(drawerHeaderContent);

        addSections(AccountHelper.isTeamLeader(this));

        disableLearningPattern();
    }

    /**
     * The call order here is the drawer order, and the about entry goes to the bottom area.
     * refreshDrawerOnTeamLeaderChanged calls this again after removeSections, which replaces the
     * section fields with new objects.
     */
    private void addSections(boolean isTeamLeader) {
        addCalendarSection();
        addPlanningSection();
        addInboxSection();
        addApprovalSection(isTeamLeader);
        addDivisor();
        addSettingsSection();
        addSyncSection();
        addSignOutSection();
        addAboutSection();
    }

    private void addCalendarSection() {
        mCalendarSection = newSection(getResources().getString(R.string.drawer_section_calendar_title), R.drawable.ic_action_calendar, new CalendarFragment_());
        addSection(mCalendarSection);
    }

    private void addPlanningSection() {
        addSection(newSection(getResources().getString(R.string.drawer_section_planning_title), R.drawable.ic_action_appointments, new PlanningFragment_()));
    }

    private void addWeekConfirmationsSection() {
    }

    private void addInboxSection() {
        mInboxSection = newSection(getResources().getString(R.string.drawer_section_inbox_title), R.drawable.ic_action_inbox, new InboxFragment_());

        // The badge watcher is attached before updateInboxBadge requests the first count, so the
        // badge's visibility follows its text from the start.
        setupBadgeForSection(mInboxSection);
        addSection(mInboxSection);

        updateInboxBadge();
    }

    private void addApprovalSection(boolean isTeamLeader) {
        if(isTeamLeader) {
            mApprovalSection = newSection(getResources().getString(R.string.drawer_section_approval_title), R.drawable.ic_action_approve, new ApprovalFragment_());
            setupBadgeForSection(mApprovalSection);
            addSection(mApprovalSection);

            updateApprovalBadge();
        }
        else {
            // Clearing the field tells updateApprovalBadge and refreshDrawerOnTeamLeaderChanged
            // that no approval section exists.
            mApprovalSection = null;
        }
    }

    private void addSettingsSection() {
        addSection(newSection(getResources().getString(R.string.drawer_section_settings_title), R.drawable.ic_action_account, new SettingsFragment_()));
    }

    private void addSyncSection() {
        addSection(newSection(getResources().getString(R.string.drawer_section_sync_title), R.drawable.ic_action_sync, new UserRequestedSyncFragment_()));
    }

    private void addSignOutSection() {
        addSection(newSection(getResources().getString(R.string.drawer_section_sign_out_title), R.drawable.ic_action_sign_out, new SignOutFragment_()));
    }

    private void addAboutSection() {
        addBottomSection(newSection(getResources().getString(R.string.drawer_section_about_title), R.drawable.ic_action_about, new AboutFragment_()));
    }

    /**
     * Restyles the section's notification TextView as a badge and ties its visibility to its text.
     */
    private void setupBadgeForSection(MaterialSection section) {
        final TextView badgeView = (TextView)section.getView().findViewById(R.id.section_notification);
        badgeView.setBackground(getResources().getDrawable(R.drawable.badge_background));
        badgeView.setTextColor(getResources().getColor(R.color.badge_text_color));
        badgeView.setAlpha(1f);

        badgeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the badge but keeps its layout space (INVISIBLE, not GONE); any
                // other text shows it.
                if (editable.toString().isEmpty()) {
                    badgeView.setVisibility(View.INVISIBLE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the header line from the localized prefix, one space, and then AccountHelper's
     * formatted last sync date.
     */
    private void updateLastSyncDate() {
        StringBuilder stringBuilder = new StringBuilder(getResources().getString(R.string.drawer_section_last_sync_date_message));
        stringBuilder.append(" ").append(AccountHelper.getLastSyncDateFormatted(this));
        mLastSyncDateView.setText(stringBuilder.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views created during creation use it;
        // later theme changes go through recreate().
        setTheme(ApplicationThemeHelper.getInstance(getBaseContext()).getActivityTheme(this));

        super.onCreate(savedInstanceState);
        // This registration pairs with unregister in onDestroy, so events arrive even while
        // paused; the handlers that show dialogs check mIsResumed themselves.
        EventBus.getDefault().register(this);
        // handleIntent uses mInboxSection, which init assigns.
        handleIntent(getIntent());

        RegistrationHelper.rescheduleAlarmsIfNecessary(this);
    }

    @Override
    public void recreate() {
        super.recreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An activity relaunched from recents gets its old intent back, so the SHOW_INBOX extra is
        // honoured only for fresh launches.
        if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            if(intent.getBooleanExtra("SHOW_INBOX", false)) {
                selectSection(mInboxSection);
            }
        }
    }

    private void selectSection(MaterialSection materialSection) {
        // With a current section, this unselects it and switches section and fragment directly.
        // Without one, it only calls setDefaultSectionLoaded(2) and does not use the given
        // section.
        if(getCurrentSection() != null) {
            getCurrentSection().unSelect();
            super.setSection(materialSection);
            super.setFragment(materialSection.getTargetFragment(), materialSection.getTitle());

        }
        else {
            super.setDefaultSectionLoaded(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;

        // Retries a rebuild that failed earlier, reading the team-leader flag again rather than
        // reusing the event's value.
        if(mRefreshDrawerSectionsOnResume) {
            refreshDrawerOnTeamLeaderChanged(AccountHelper.isTeamLeader(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncRequiredEvent syncRequiredEvent) {
        if(mIsResumed) {
            ((Application) this.getApplication()).showSyncRequiredDialog(this);
        }
    }

    /**
     * No threadMode is set, so finish() runs on whatever thread posted the CloseEvent.
     */
    @Subscribe
    public void onEvent(CloseEvent closeEvent) { finish(); }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnauthorizedEvent unauthorizedEvent) {
        if(mIsResumed) {
            ((Application) this.getApplication()).showUserLoggedOutDialog(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LastSyncDateChangedEvent lastSyncDateChangedEvent) {
        updateLastSyncDate();
    }

    /**
     * Recreating rebuilds the activity, so onCreate applies the new theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplicationThemeChangedEvent applicationThemeChangedEvent) {
        recreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsTeamLeaderChangedEvent isTeamLeaderChangedEvent) {
        refreshDrawerOnTeamLeaderChanged(isTeamLeaderChangedEvent.isTeamLeader());
    }

    /**
     * These handlers run on the posting thread; updateApprovalBadge moves the count query off that
     * thread and the UI write onto the main thread itself.
     */
    @Subscribe
    public void onEvent(ShiftApprovedEvent shiftApprovedEvent) { updateApprovalBadge(); }

    @Subscribe
    public void onEvent(ShiftRejectedEvent shiftRejectedEvent) { updateApprovalBadge(); }

    @Subscribe
    public void onEvent(UpdateBadgeEvent updateBadgeEvent) {
        // One event can request several sections, and each flag is checked independently.
        if(updateBadgeEvent.shouldUpdateSection(UpdateBadgeEvent.SectionToUpdate.APPROVAL)) {
            updateApprovalBadge();
        }

        if(updateBadgeEvent.shouldUpdateSection(UpdateBadgeEvent.SectionToUpdate.INBOX)) {
            updateInboxBadge();
        }

        if(updateBadgeEvent.shouldUpdateSection(UpdateBadgeEvent.SectionToUpdate.WEEK_CONFIRMATIONS)) {
            updateWeekConfirmationsBadge();
        }
    }

    private void updateApprovalBadge() {
        if(mApprovalSection != null) {
            // The section is captured now, so a count that arrives after a drawer rebuild or
            // removal still targets the section that was current when the query started.
            final MaterialSection approvalSection = mApprovalSection;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The count query runs on a new thread, and only the setNotifications call is
                    // posted to the UI thread.
                    final int count = ShiftsController.getInstance(MainActivity.this).getShiftsForReviewCount();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            approvalSection.setNotifications(count);
                        }
                    });
                }
            }).start();
        }
    }

    private void updateWeekConfirmationsBadge() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeekConfirmationsController.getInstance(MainActivity.this).getUnconfirmedWeeksCount();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }).start();
    }

    private void updateInboxBadge() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int count = UserActionController.getInstance(MainActivity.this).getMessagesCount();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the approval badge, mInboxSection is read when this runnable
                        // runs, so after a drawer rebuild the count lands on the new inbox
                        // section.
                        mInboxSection.setNotifications(count);
                    }
                });
            }
        }).start();
    }

    /**
     * Becoming a team leader rebuilds the whole drawer and reselects the previously current
     * section. Losing the role removes only the approval section, moving off it first if it is
     * selected.
     */
    private void refreshDrawerOnTeamLeaderChanged(boolean isTeamLeader) {
        try {
            if (isTeamLeader) {
                // Remember the current section so it can be reselected after the drawer is rebuilt
                String title = getCurrentSection().getTitle();

                removeSections();
                addSections(true);

                MaterialSection updatedCurrentSection = getSectionByTitle(title);
                // The section is found again by title because addSections created new section
                // objects.
                updatedCurrentSection.select();

            } else if (mApprovalSection != null) {
                // If the approval section is open, the calendar is selected before the approval
                // section is removed.
                if (mApprovalSection.isSelected()) {
                    selectSection(mCalendarSection);
                }
                removeSection(mApprovalSection);
                mApprovalSection = null;
            }

            // Reached only when the update finished without an exception, which clears any pending
            // retry.
            mRefreshDrawerSectionsOnResume = false;
        }
        catch (Exception ex) {
            // Any failure, for example getCurrentSection returning null, leaves the flag set so
            // onResume tries again.
            Log.e(TAG, "IsTeamLeaderChangedEvent", ex);

            mRefreshDrawerSectionsOnResume = true;
        }
    }

    private void removeSections() {
        // Each section is removed through the drawer, then the sections container is emptied
        // directly if found, so no old views remain before addSections adds new ones.
        for(Object section : getSectionList()){
            removeSection((MaterialSection) section);
        }

        // get the saved view linear_container of drawer
        LinearLayout linear_container = (LinearLayout)findViewById(R.id.sections);
        if(linear_container!= null) {
            linear_container.removeAllViews();
        }
    }
}
