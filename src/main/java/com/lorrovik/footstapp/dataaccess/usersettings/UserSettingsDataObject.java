/*
 * Mutable holder for stored user settings: a row id, a break duration in seconds, and a flag for
 * whether the first sync has run. All three are nullable wrappers, so unset values read back as
 * null. Callers that unbox them to int or boolean must check for null first.
 */
package com.lorrovik.footstapp.dataaccess.usersettings;

public class UserSettingsDataObject {

    private Long id;
    private Integer BreakTimeInSeconds;
    private Boolean InitialSyncPerformed;

    public UserSettingsDataObject() {
    }

    /**
     * Sets only the id; both settings stay null.
     */
    public UserSettingsDataObject(Long id) {
        this.id = id;
    }

    public UserSettingsDataObject(Long id, Integer BreakTimeInSeconds, Boolean InitialSyncPerformed) {
        this.id = id;
        this.BreakTimeInSeconds = BreakTimeInSeconds;
        this.InitialSyncPerformed = InitialSyncPerformed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBreakTimeInSeconds() {
        return BreakTimeInSeconds;
    }

    public void setBreakTimeInSeconds(Integer BreakTimeInSeconds) {
        this.BreakTimeInSeconds = BreakTimeInSeconds;
    }

    public Boolean getInitialSyncPerformed() {
        return InitialSyncPerformed;
    }

    public void setInitialSyncPerformed(Boolean InitialSyncPerformed) {
        this.InitialSyncPerformed = InitialSyncPerformed;
    }

}
