/*
 * Plain mutable holder for one company setting that pairs its name with both a boolean value and
 * an integer value. The constructor sets all three together, and each can then be changed alone
 * through its setter, with no validation or link between them.
 */
package com.lorrovik.footstapp.domainmodel.companysettings;

public class CompanySettingsViewModel {
    private String mSettingsOptionName;
    private boolean mSettingsOptionValue;
    private int mSettingsIntegerValue;

    /**
     * Both value kinds are always stored, whichever one a caller later reads.
     */
    public CompanySettingsViewModel(String optionName, boolean optionValue, int integerValue) {
        mSettingsOptionName = optionName;
        mSettingsOptionValue = optionValue;
        mSettingsIntegerValue = integerValue;
    }

    public String getSettingsOptionName() {
        return mSettingsOptionName;
    }

    public void setSettingsOptionName(String mSettingsOptionName) {
        this.mSettingsOptionName = mSettingsOptionName;
    }

    public boolean getSettingsOptionValue() {
        return mSettingsOptionValue;
    }

    public void setSettingsOptionValue(boolean mSettingsOptionValue) {
        this.mSettingsOptionValue = mSettingsOptionValue;
    }

    public int getSettingsIntegerValue() {
        return mSettingsIntegerValue;
    }

    public void setSettingsIntegerValue(int mSettingsIntegerValue) {
        this.mSettingsIntegerValue = mSettingsIntegerValue;
    }
}
