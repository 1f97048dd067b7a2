/*
 * Models one shift as a serializable aggregate of its start details, its home-to-work and
 * work-to-home legs in separate local and server versions, a status, distance and duration totals,
 * and a list of time allocations. Shifts sort by time: compareTo rebuilds a calendar from each
 * shift's ShiftStart date plus start hour and minute. getNextTimeAllocationOrder reads the last
 * allocation in the list to number a new one, so that list is expected to stay ordered by
 * orderInShift. Totals are plain stored values set by callers; nothing here derives them from the
 * legs or allocations.
 */
package com.lorrovik.footstapp.domainmodel.dayview;

import com.lorrovik.footstapp.domainmodel.ShiftStatus;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class Shift implements Serializable, Comparable<Shift> {

    private static final long serialVersionUID = -1429602440768067389L;

    private Long mServerId;
    private String mGuid;

    private ShiftStart mShiftStart;
    private ShiftH2W mHomeToWork;
    private ShiftW2H mWorkToHome;
    /**
     * Server copies of the travel legs live in their own fields, so local and server values can be
     * held side by side.
     */
    private ShiftH2W mServerHomeToWork;
    private ShiftW2H mServerWorkToHome;
    private ShiftStatus mStatus;
    private double mTotalDistance;
    private double mTotalServerDistance;
    private List<TimeAllocation> mTimeAllocations;
    /**
     * Stored totals in seconds; setters only assign them, so callers must keep them in step with
     * the allocations.
     */
    private int mTaTotalTimeInSec;

    private int mTotalDurationSeconds;
    private int mTotalTaServerDurationSeconds;
    private int mSourceType;

    private boolean mOverlapping;

    /**
     * Only identity and source type are set here. The start stays null until setShiftStart, and
     * compareTo needs it on both shifts.
     */
    public Shift(Long serverId, String guid, int shiftSourceType) {
        mServerId = serverId;
        mGuid = guid;
        mSourceType = shiftSourceType;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public Long getServerId() {
        return mServerId;
    }

    public void setServerId(Long serverId) {
        mServerId = serverId;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String shiftGuid) {
        mGuid = shiftGuid;
    }

    public ShiftStatus getStatus() {
        return mStatus;
    }

    public void setStatus(ShiftStatus status) {
        this.mStatus = status;
    }

    public ShiftH2W getHomeToWork() {
        return mHomeToWork;
    }

    public void setHomeToWork(ShiftH2W homeToWork) {
        mHomeToWork = homeToWork;
    }

    public ShiftH2W getServerHomeToWork() {
        return mServerHomeToWork;
    }

    public void setServerHomeToWork(ShiftH2W serverHomeToWork) {
        mServerHomeToWork = serverHomeToWork;
    }

    public ShiftW2H getWorkToHome() {
        return mWorkToHome;
    }

    public void setWorkToHome(ShiftW2H workToHome) {
        this.mWorkToHome = workToHome;
    }

    public ShiftW2H getServerWorkToHome() {
        return mServerWorkToHome;
    }

    public void setServerWorkToHome(ShiftW2H serverWorkToHome) {
        mServerWorkToHome = serverWorkToHome;
    }

    public ShiftStart getShiftStart() {
        return mShiftStart;
    }

    public void setShiftStart(ShiftStart shiftStart) {
        this.mShiftStart = shiftStart;
    }

    public List<TimeAllocation> getTimeAllocations() {
        return mTimeAllocations;
    }

    public void setTimeAllocations(List<TimeAllocation> timeAllocations) {
        mTimeAllocations = timeAllocations;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        mTotalDistance = totalDistance;
    }

    public double getTotalServerDistance() {
        return mTotalServerDistance;
    }

    public void setTotalServerDistance(double totalServerDistance) {
        mTotalServerDistance = totalServerDistance;
    }

    /**
     * Builds a GregorianCalendar from the start date's year, month and day plus the start hour and
     * minute, so the date's own time of day and seconds are ignored. For example, a shift at 08:30
     * sorts before one at 14:00 on the same day. ShiftStart begins with start hour -1, which the
     * lenient calendar rolls to 23:00 of the previous day, so a shift with no start hour sorts
     * before every timed shift on its date.
     */
    @Override
    public int compareTo(Shift another) {

        GregorianCalendar thisGreg = new GregorianCalendar(this.mShiftStart.getDate().get(Calendar.YEAR),
                this.mShiftStart.getDate().get(Calendar.MONTH),
                this.mShiftStart.getDate().get(Calendar.DAY_OF_MONTH),
                this.mShiftStart.getStartHours(),
                this.mShiftStart.getStartMinutes());

        GregorianCalendar greg = new GregorianCalendar(another.getShiftStart().getDate().get(Calendar.YEAR),
                another.getShiftStart().getDate().get(Calendar.MONTH),
                another.getShiftStart().getDate().get(Calendar.DAY_OF_MONTH),
                another.getShiftStart().getStartHours(),
                another.getShiftStart().getStartMinutes());

        // Equal start minutes give 0, even for different shifts.
        return thisGreg.compareTo(greg);
    }

    /**
     * Returns 1 for a null or empty list; otherwise it returns the last element's order plus one,
     * so orders 1, 2, 3 give 4. It trusts the last element to hold the highest order: an unsorted
     * list ordered 1, 3, 2 gives 3, which is already taken.
     */
    public int getNextTimeAllocationOrder() {
        int orderInShift = 1;
        if (mTimeAllocations != null && !mTimeAllocations.isEmpty()) {
            orderInShift = mTimeAllocations.get(mTimeAllocations.size() - 1).getOrderInShift() + 1;
        }
        return orderInShift;
    }

    public int getTaTotalTimeInSec() {
        return mTaTotalTimeInSec;
    }

    public void setTaTotalTimeInSec(int taTotalTimeInSec) {
        this.mTaTotalTimeInSec = taTotalTimeInSec;
    }

    public boolean isOverlapping() {
        return mOverlapping;
    }

    public void setOverlapping(boolean mOverlapping) {
        this.mOverlapping = mOverlapping;
    }

    public int getTotalDurationSeconds() {
        return mTotalDurationSeconds;
    }

    public void setTotalDurationSeconds(int mTotalDurationSeconds) {
        this.mTotalDurationSeconds = mTotalDurationSeconds;
    }

    public int getTotalTaServerDurationSeconds() {
        return mTotalTaServerDurationSeconds;
    }

    public void setTotalTaServerDurationSeconds(int mTotalTaServerDurationSeconds) {
        this.mTotalTaServerDurationSeconds = mTotalTaServerDurationSeconds;
    }

}
