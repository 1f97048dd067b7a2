/*
 * Builds and holds one database session's set of greenDAO data access objects, twenty-five in all,
 * each tied to one entity class. The constructor works in three passes. It copies each DAO's
 * shared configuration from the map and gives the copy an identity scope of the requested type. It
 * then builds every DAO from its copy with a reference back to this session, and registers each
 * DAO under its entity class in the base session. Each DAO's entity cache lives in this session's
 * copy of its config, so it is not shared with other sessions built from the same map. clear
 * empties those caches, and the getters hand out the DAOs built here.
 */
package com.lorrovik.footstapp.dataaccess;

import android.database.sqlite.SQLiteDatabase;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.ShiftForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationsActivitiesForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationsActivitiesForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.approval.UserForApprovalDataObjectDao;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalDayStatusDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObjectDao;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObjectDao;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationActivityDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationActivityDataObjectDao;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObjectDao;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObject;
import com.lorrovik.footstapp.dataaccess.usersettings.UserSettingsDataObjectDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration, taken from the constructor's map. Each copy
     * carries the identity scope its DAO caches entities in, and clear reaches those scopes
     * through these fields. The fields are final, so each config object stays the same for the
     * life of the session.
     */
    @SuppressWarnings("unused")
    private final DaoConfig projectDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig activityDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig functionDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig hourTypeDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig hourTypeItemDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig weekConfirmationDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig userMessageDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig remoteShiftDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig remoteTimeAllocationDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig remoteTimeAllocationActivityDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig appointmentDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig localDayStatusDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig localShiftDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig localTimeAllocationDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig localTimeAllocationActivityDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig projectActivityDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig appointmentActivityDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig userSettingsDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig userForApprovalDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig shiftForApprovalDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig timeAllocationForApprovalDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig timeAllocationsActivitiesForApprovalDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig asyncProcessingResultDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig userActionDataObjectDaoConfig;
    @SuppressWarnings("unused")
    private final DaoConfig timeAllocationActivityDataObjectDaoConfig;

    /**
     * One DAO per entity class, created once in the constructor. Its getter returns that same
     * instance for the life of the session, so every caller works against the same identity scope.
     */
    private final ProjectDataObjectDao projectDataObjectDao;
    private final ActivityDataObjectDao activityDataObjectDao;
    private final FunctionDataObjectDao functionDataObjectDao;
    private final HourTypeDataObjectDao hourTypeDataObjectDao;
    private final HourTypeItemDataObjectDao hourTypeItemDataObjectDao;
    private final WeekConfirmationDataObjectDao weekConfirmationDataObjectDao;
    private final UserMessageDataObjectDao userMessageDataObjectDao;
    private final RemoteShiftDataObjectDao remoteShiftDataObjectDao;
    private final RemoteTimeAllocationDataObjectDao remoteTimeAllocationDataObjectDao;
    private final RemoteTimeAllocationActivityDataObjectDao remoteTimeAllocationActivityDataObjectDao;
    private final AppointmentDataObjectDao appointmentDataObjectDao;
    private final LocalDayStatusDataObjectDao localDayStatusDataObjectDao;
    private final LocalShiftDataObjectDao localShiftDataObjectDao;
    private final LocalTimeAllocationDataObjectDao localTimeAllocationDataObjectDao;
    private final LocalTimeAllocationActivityDataObjectDao localTimeAllocationActivityDataObjectDao;
    private final ProjectActivityDataObjectDao projectActivityDataObjectDao;
    private final AppointmentActivityDataObjectDao appointmentActivityDataObjectDao;
    private final UserSettingsDataObjectDao userSettingsDataObjectDao;
    private final UserForApprovalDataObjectDao userForApprovalDataObjectDao;
    private final ShiftForApprovalDataObjectDao shiftForApprovalDataObjectDao;
    private final TimeAllocationForApprovalDataObjectDao timeAllocationForApprovalDataObjectDao;
    private final TimeAllocationsActivitiesForApprovalDataObjectDao timeAllocationsActivitiesForApprovalDataObjectDao;
    private final AsyncProcessingResultDataObjectDao asyncProcessingResultDataObjectDao;
    private final UserActionDataObjectDao userActionDataObjectDao;
    private final TimeAllocationActivityDataObjectDao timeAllocationActivityDataObjectDao;

    /**
     * daoConfigMap must hold an entry for every one of the twenty-five DAO classes used below. A
     * missing key makes get return null, the following clone throws NullPointerException, and no
     * session is built. The same type is applied to every config, so within one session entity
     * caching is either on for all DAOs or off for all of them.
     */
    public DaoSession(final SQLiteDatabase db, final IdentityScopeType type,
            final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db for the generic entity and transaction methods it offers on
        // top of the DAOs registered at the end of this constructor.
        super(db);

        // clone gives this session its own config object. The identity scope set on the next line
        // then belongs to this session only, instead of replacing the scope on the shared map
        // entry that other sessions also copy from.
        projectDataObjectDaoConfig = daoConfigMap.get(ProjectDataObjectDao.class).clone();
        // This must run before this config's DAO is built further down, because the DAO reads its
        // identity scope from the config when it is constructed. Every pair of lines that follows
        // uses the same clone-then-init pattern.
        projectDataObjectDaoConfig.initIdentityScope(type);

        activityDataObjectDaoConfig = daoConfigMap.get(ActivityDataObjectDao.class).clone();
        activityDataObjectDaoConfig.initIdentityScope(type);

        functionDataObjectDaoConfig = daoConfigMap.get(FunctionDataObjectDao.class).clone();
        functionDataObjectDaoConfig.initIdentityScope(type);

        hourTypeDataObjectDaoConfig = daoConfigMap.get(HourTypeDataObjectDao.class).clone();
        hourTypeDataObjectDaoConfig.initIdentityScope(type);

        hourTypeItemDataObjectDaoConfig = daoConfigMap.get(HourTypeItemDataObjectDao.class)
                .clone();
        hourTypeItemDataObjectDaoConfig.initIdentityScope(type);

        weekConfirmationDataObjectDaoConfig = daoConfigMap.get(WeekConfirmationDataObjectDao.class)
                .clone();
        weekConfirmationDataObjectDaoConfig.initIdentityScope(type);

        userMessageDataObjectDaoConfig = daoConfigMap.get(UserMessageDataObjectDao.class).clone();
        userMessageDataObjectDaoConfig.initIdentityScope(type);

        remoteShiftDataObjectDaoConfig = daoConfigMap.get(RemoteShiftDataObjectDao.class).clone();
        remoteShiftDataObjectDaoConfig.initIdentityScope(type);

        remoteTimeAllocationDataObjectDaoConfig = daoConfigMap.get(
                RemoteTimeAllocationDataObjectDao.class).clone();
        remoteTimeAllocationDataObjectDaoConfig.initIdentityScope(type);

        remoteTimeAllocationActivityDataObjectDaoConfig = daoConfigMap.get(
                RemoteTimeAllocationActivityDataObjectDao.class).clone();
        remoteTimeAllocationActivityDataObjectDaoConfig.initIdentityScope(type);

        appointmentDataObjectDaoConfig = daoConfigMap.get(AppointmentDataObjectDao.class).clone();
        appointmentDataObjectDaoConfig.initIdentityScope(type);

        localDayStatusDataObjectDaoConfig = daoConfigMap.get(LocalDayStatusDataObjectDao.class)
                .clone();
        localDayStatusDataObjectDaoConfig.initIdentityScope(type);

        localShiftDataObjectDaoConfig = daoConfigMap.get(LocalShiftDataObjectDao.class).clone();
        localShiftDataObjectDaoConfig.initIdentityScope(type);

        localTimeAllocationDataObjectDaoConfig = daoConfigMap.get(
                LocalTimeAllocationDataObjectDao.class).clone();
        localTimeAllocationDataObjectDaoConfig.initIdentityScope(type);

        localTimeAllocationActivityDataObjectDaoConfig = daoConfigMap.get(
                LocalTimeAllocationActivityDataObjectDao.class).clone();
        localTimeAllocationActivityDataObjectDaoConfig.initIdentityScope(type);

        projectActivityDataObjectDaoConfig = daoConfigMap.get(ProjectActivityDataObjectDao.class)
                .clone();
        projectActivityDataObjectDaoConfig.initIdentityScope(type);

        appointmentActivityDataObjectDaoConfig = daoConfigMap.get(
                AppointmentActivityDataObjectDao.class).clone();
        appointmentActivityDataObjectDaoConfig.initIdentityScope(type);

        userSettingsDataObjectDaoConfig = daoConfigMap.get(UserSettingsDataObjectDao.class)
                .clone();
        userSettingsDataObjectDaoConfig.initIdentityScope(type);

        userForApprovalDataObjectDaoConfig = daoConfigMap.get(UserForApprovalDataObjectDao.class)
                .clone();
        userForApprovalDataObjectDaoConfig.initIdentityScope(type);

        shiftForApprovalDataObjectDaoConfig = daoConfigMap.get(
                ShiftForApprovalDataObjectDao.class).clone();
        shiftForApprovalDataObjectDaoConfig.initIdentityScope(type);

        timeAllocationForApprovalDataObjectDaoConfig = daoConfigMap.get(
                TimeAllocationForApprovalDataObjectDao.class).clone();
        timeAllocationForApprovalDataObjectDaoConfig.initIdentityScope(type);

        // Map.get accepts any Object. Passing an entity class here instead of the DAO class would
        // still compile, but it would return null and fail on clone. The keys in this block are
        // always DAO classes, while the registrations further down are keyed by entity classes.
        timeAllocationsActivitiesForApprovalDataObjectDaoConfig = daoConfigMap.get(
                TimeAllocationsActivitiesForApprovalDataObjectDao.class).clone();
        timeAllocationsActivitiesForApprovalDataObjectDaoConfig.initIdentityScope(type);

        asyncProcessingResultDataObjectDaoConfig = daoConfigMap.get(
                AsyncProcessingResultDataObjectDao.class).clone();
        asyncProcessingResultDataObjectDaoConfig.initIdentityScope(type);

        userActionDataObjectDaoConfig = daoConfigMap.get(UserActionDataObjectDao.class)
                .clone();
        userActionDataObjectDaoConfig.initIdentityScope(type);

        timeAllocationActivityDataObjectDaoConfig = daoConfigMap.get(
                TimeAllocationActivityDataObjectDao.class).clone();
        timeAllocationActivityDataObjectDaoConfig.initIdentityScope(type);

        // Each DAO receives its session copy of the config and this session, which the base DAO
        // keeps as its owning session. Because this is passed while the constructor is still
        // running, DAO fields assigned on later lines are still null at this point. A DAO
        // constructor therefore must not reach other DAOs through the session.
        projectDataObjectDao = new ProjectDataObjectDao(projectDataObjectDaoConfig, this);
        activityDataObjectDao = new ActivityDataObjectDao(activityDataObjectDaoConfig, this);
        functionDataObjectDao = new FunctionDataObjectDao(functionDataObjectDaoConfig, this);
        hourTypeDataObjectDao = new HourTypeDataObjectDao(hourTypeDataObjectDaoConfig, this);
        hourTypeItemDataObjectDao = new HourTypeItemDataObjectDao(hourTypeItemDataObjectDaoConfig,
                this);
        weekConfirmationDataObjectDao = new WeekConfirmationDataObjectDao(
                weekConfirmationDataObjectDaoConfig, this);
        userMessageDataObjectDao = new UserMessageDataObjectDao(userMessageDataObjectDaoConfig,
                this);
        remoteShiftDataObjectDao = new RemoteShiftDataObjectDao(remoteShiftDataObjectDaoConfig,
                this);
        remoteTimeAllocationDataObjectDao = new RemoteTimeAllocationDataObjectDao(
                remoteTimeAllocationDataObjectDaoConfig, this);
        remoteTimeAllocationActivityDataObjectDao = new RemoteTimeAllocationActivityDataObjectDao(
                remoteTimeAllocationActivityDataObjectDaoConfig, this);
        appointmentDataObjectDao = new AppointmentDataObjectDao(appointmentDataObjectDaoConfig,
                this);
        localDayStatusDataObjectDao = new LocalDayStatusDataObjectDao(
                localDayStatusDataObjectDaoConfig, this);
        localShiftDataObjectDao = new LocalShiftDataObjectDao(localShiftDataObjectDaoConfig, this);
        localTimeAllocationDataObjectDao = new LocalTimeAllocationDataObjectDao(
                localTimeAllocationDataObjectDaoConfig, this);
        localTimeAllocationActivityDataObjectDao = new LocalTimeAllocationActivityDataObjectDao(
                localTimeAllocationActivityDataObjectDaoConfig, this);
        projectActivityDataObjectDao = new ProjectActivityDataObjectDao(
                projectActivityDataObjectDaoConfig, this);
        appointmentActivityDataObjectDao = new AppointmentActivityDataObjectDao(
                appointmentActivityDataObjectDaoConfig, this);
        userSettingsDataObjectDao = new UserSettingsDataObjectDao(userSettingsDataObjectDaoConfig,
                this);
        userForApprovalDataObjectDao = new UserForApprovalDataObjectDao(
                userForApprovalDataObjectDaoConfig, this);
        shiftForApprovalDataObjectDao = new ShiftForApprovalDataObjectDao(
                shiftForApprovalDataObjectDaoConfig, this);
        timeAllocationForApprovalDataObjectDao = new TimeAllocationForApprovalDataObjectDao(
                timeAllocationForApprovalDataObjectDaoConfig, this);
        timeAllocationsActivitiesForApprovalDataObjectDao = new TimeAllocationsActivitiesForApprovalDataObjectDao(
                timeAllocationsActivitiesForApprovalDataObjectDaoConfig, this);
        asyncProcessingResultDataObjectDao = new AsyncProcessingResultDataObjectDao(
                asyncProcessingResultDataObjectDaoConfig, this);
        userActionDataObjectDao = new UserActionDataObjectDao(userActionDataObjectDaoConfig,
                this);
        timeAllocationActivityDataObjectDao = new TimeAllocationActivityDataObjectDao(
                timeAllocationActivityDataObjectDaoConfig, this);

        // Registration maps each entity class to its DAO inside the base session. This is how the
        // session's generic methods, such as insert, update, delete and load, pick the DAO for an
        // object or class they are given. Calling them with an entity class that was never
        // registered fails for that type. Registration comes after all DAOs exist, so no
        // registered value is null.
        registerDao(ProjectDataObject.class, projectDataObjectDao);
        registerDao(ActivityDataObject.class, activityDataObjectDao);
        registerDao(FunctionDataObject.class, functionDataObjectDao);
        registerDao(HourTypeDataObject.class, hourTypeDataObjectDao);
        registerDao(HourTypeItemDataObject.class, hourTypeItemDataObjectDao);
        registerDao(WeekConfirmationDataObject.class, weekConfirmationDataObjectDao);
        registerDao(UserMessageDataObject.class, userMessageDataObjectDao);
        registerDao(RemoteShiftDataObject.class, remoteShiftDataObjectDao);
        registerDao(RemoteTimeAllocationDataObject.class, remoteTimeAllocationDataObjectDao);
        registerDao(RemoteTimeAllocationActivityDataObject.class,
                remoteTimeAllocationActivityDataObjectDao);
        registerDao(AppointmentDataObject.class, appointmentDataObjectDao);
        registerDao(LocalDayStatusDataObject.class, localDayStatusDataObjectDao);
        registerDao(LocalShiftDataObject.class, localShiftDataObjectDao);
        registerDao(LocalTimeAllocationDataObject.class, localTimeAllocationDataObjectDao);
        registerDao(LocalTimeAllocationActivityDataObject.class,
                localTimeAllocationActivityDataObjectDao);
        registerDao(ProjectActivityDataObject.class, projectActivityDataObjectDao);
        registerDao(AppointmentActivityDataObject.class, appointmentActivityDataObjectDao);
        registerDao(UserSettingsDataObject.class, userSettingsDataObjectDao);
        registerDao(UserForApprovalDataObject.class, userForApprovalDataObjectDao);
        registerDao(ShiftForApprovalDataObject.class, shiftForApprovalDataObjectDao);
        registerDao(TimeAllocationForApprovalDataObject.class,
                timeAllocationForApprovalDataObjectDao);
        registerDao(TimeAllocationsActivitiesForApprovalDataObject.class,
                timeAllocationsActivitiesForApprovalDataObjectDao);
        registerDao(AsyncProcessingResultDataObject.class, asyncProcessingResultDataObjectDao);
        registerDao(UserActionDataObject.class, userActionDataObjectDao);
        // There are twenty-five registrations, matching the twenty-five DAOs built above. A DAO
        // added to this session needs a config clone and init, a construction line, a
        // registration, a line in clear and a getter to be reachable in every way the others are.
        registerDao(TimeAllocationActivityDataObject.class, timeAllocationActivityDataObjectDao);
    }

    /**
     * Empties every identity scope of this session, so later loads read rows from the database and
     * build new objects instead of returning cached ones. Entities handed out earlier keep their
     * field values but are no longer the instances the DAOs return for their keys. Database
     * contents are not changed.
     */
    public void clear() {
        // Each line reaches the scope through the session's config copy, the same object the DAO
        // took its scope from when built, so clearing here is seen by the DAO. The scopes are
        // independent of each other, so the order of these calls has no effect.
        projectDataObjectDaoConfig.getIdentityScope().clear();
        activityDataObjectDaoConfig.getIdentityScope().clear();
        functionDataObjectDaoConfig.getIdentityScope().clear();
        hourTypeDataObjectDaoConfig.getIdentityScope().clear();
        hourTypeItemDataObjectDaoConfig.getIdentityScope().clear();
        weekConfirmationDataObjectDaoConfig.getIdentityScope().clear();
        userMessageDataObjectDaoConfig.getIdentityScope().clear();
        remoteShiftDataObjectDaoConfig.getIdentityScope().clear();
        remoteTimeAllocationDataObjectDaoConfig.getIdentityScope().clear();
        remoteTimeAllocationActivityDataObjectDaoConfig.getIdentityScope().clear();
        appointmentDataObjectDaoConfig.getIdentityScope().clear();
        localDayStatusDataObjectDaoConfig.getIdentityScope().clear();
        localShiftDataObjectDaoConfig.getIdentityScope().clear();
        localTimeAllocationDataObjectDaoConfig.getIdentityScope().clear();
        localTimeAllocationActivityDataObjectDaoConfig.getIdentityScope().clear();
        projectActivityDataObjectDaoConfig.getIdentityScope().clear();
        appointmentActivityDataObjectDaoConfig.getIdentityScope().clear();
        userSettingsDataObjectDaoConfig.getIdentityScope().clear();
        userForApprovalDataObjectDaoConfig.getIdentityScope().clear();
        shiftForApprovalDataObjectDaoConfig.getIdentityScope().clear();
        timeAllocationForApprovalDataObjectDaoConfig.getIdentityScope().clear();
        timeAllocationsActivitiesForApprovalDataObjectDaoConfig.getIdentityScope().clear();
        asyncProcessingResultDataObjectDaoConfig.getIdentityScope().clear();
        userActionDataObjectDaoConfig.getIdentityScope().clear();
        // As with the constructor, a DAO whose line is left out of this method would keep its
        // cached entities after clear while the others are reset.
        timeAllocationActivityDataObjectDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the instance built in the constructor, not a new one. Code that reaches this DAO
     * through the getter or through the session's generic methods gets the same object and the
     * same cached entities.
     */
    public ProjectDataObjectDao getProjectDataObjectDao() {
        return projectDataObjectDao;
    }

    public ActivityDataObjectDao getActivityDataObjectDao() {
        return activityDataObjectDao;
    }

    public FunctionDataObjectDao getFunctionDataObjectDao() {
        return functionDataObjectDao;
    }

    public HourTypeDataObjectDao getHourTypeDataObjectDao() {
        return hourTypeDataObjectDao;
    }

    public HourTypeItemDataObjectDao getHourTypeItemDataObjectDao() {
        return hourTypeItemDataObjectDao;
    }

    public WeekConfirmationDataObjectDao getWeekConfirmationDataObjectDao() {
        return weekConfirmationDataObjectDao;
    }

    public UserMessageDataObjectDao getUserMessageDataObjectDao() {
        return userMessageDataObjectDao;
    }

    /**
     * The same DAO is registered for RemoteShiftDataObject. The session's generic calls with that
     * entity class therefore reach it just as calls through this getter do.
     */
    public RemoteShiftDataObjectDao getRemoteShiftDataObjectDao() {
        return remoteShiftDataObjectDao;
    }

    public RemoteTimeAllocationDataObjectDao getRemoteTimeAllocationDataObjectDao() {
        return remoteTimeAllocationDataObjectDao;
    }

    public RemoteTimeAllocationActivityDataObjectDao getRemoteTimeAllocationActivityDataObjectDao() {
        return remoteTimeAllocationActivityDataObjectDao;
    }

    public AppointmentDataObjectDao getAppointmentDataObjectDao() {
        return appointmentDataObjectDao;
    }

    public LocalDayStatusDataObjectDao getLocalDayStatusDataObjectDao() {
        return localDayStatusDataObjectDao;
    }

    /**
     * Has its own identity scope, separate from the one behind getRemoteShiftDataObjectDao. clear
     * resets both, but each one caches only its own entity type.
     */
    public LocalShiftDataObjectDao getLocalShiftDataObjectDao() {
        return localShiftDataObjectDao;
    }

    public LocalTimeAllocationDataObjectDao getLocalTimeAllocationDataObjectDao() {
        return localTimeAllocationDataObjectDao;
    }

    public LocalTimeAllocationActivityDataObjectDao getLocalTimeAllocationActivityDataObjectDao() {
        return localTimeAllocationActivityDataObjectDao;
    }

    public ProjectActivityDataObjectDao getProjectActivityDataObjectDao() {
        return projectActivityDataObjectDao;
    }

    public AppointmentActivityDataObjectDao getAppointmentActivityDataObjectDao() {
        return appointmentActivityDataObjectDao;
    }

    /**
     * Like every getter here it does no null check: the constructor either assigns all DAO fields
     * or throws before a session exists.
     */
    public UserSettingsDataObjectDao getUserSettingsDataObjectDao() {
        return userSettingsDataObjectDao;
    }

    public UserForApprovalDataObjectDao getUserForApprovalDataObjectDao() {
        return userForApprovalDataObjectDao;
    }

    public ShiftForApprovalDataObjectDao getShiftForApprovalDataObjectDao() {
        return shiftForApprovalDataObjectDao;
    }

    public TimeAllocationForApprovalDataObjectDao getTimeAllocationForApprovalDataObjectDao() {
        return timeAllocationForApprovalDataObjectDao;
    }

    /**
     * The entity registered for this DAO is TimeAllocationsActivitiesForApprovalDataObject. It is
     * a different class from the TimeAllocationActivityDataObject behind the last getter, and each
     * has its own DAO, config copy and cache.
     */
    public TimeAllocationsActivitiesForApprovalDataObjectDao getTimeAllocationsActivitiesForApprovalDataObjectDao() {
        return timeAllocationsActivitiesForApprovalDataObjectDao;
    }

    public AsyncProcessingResultDataObjectDao getAsyncProcessingResultDataObjectDao() {
        return asyncProcessingResultDataObjectDao;
    }

    public UserActionDataObjectDao getUserActionDataObjectDao() {
        return userActionDataObjectDao;
    }

    /**
     * Last of the twenty-five getters. The DAO it returns was the last one built and the last one
     * registered in the constructor, but it is as fully set up as the others once the session
     * exists.
     */
    public TimeAllocationActivityDataObjectDao getTimeAllocationActivityDataObjectDao() {
        return timeAllocationActivityDataObjectDao;
    }

}
