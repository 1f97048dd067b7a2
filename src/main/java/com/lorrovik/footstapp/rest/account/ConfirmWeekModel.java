/*
 * Request body for AccountService.confirmWeeks, holding the list of week confirmations under the
 * key "WeekConfirmations".
 */
package com.lorrovik.footstapp.rest.account;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorrovik.footstapp.rest.domaindata.WeekConfirmationModel;

import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class ConfirmWeekModel
{
    @SerializedName("WeekConfirmations")
    private List<WeekConfirmationModel> weekConfirmations;

    public List<WeekConfirmationModel> getWeekConfirmations()
    {
        return weekConfirmations;
    }

    public void setWeekConfirmations(List<WeekConfirmationModel> weekConfirmations)
    {
        this.weekConfirmations = weekConfirmations;
    }

    @Override
    public String toString()
    {
        // A plain Gson omits a null list, so an unset model prints as an empty object.
        return new Gson().toJson(this);
    }
}
