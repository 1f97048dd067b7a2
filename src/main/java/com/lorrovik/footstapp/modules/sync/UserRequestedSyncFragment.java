/*
 * Fragment that lets the user request a sync by hand. Once the views are bound, the button is
 * tinted from the current theme. A tap checks connectivity first: when online, it marks the stored
 * checksum invalid and then opens the sync activity; when offline, it changes nothing and only
 * shows a short no-connection toast.
 */
package com.lorrovik.footstapp.modules.sync;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.widget.Toast;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.customviews.CustomButtonRectangle;
import com.lorrovik.footstapp.services.preferences.SharedPreferencesOperations;
import com.lorrovik.footstapp.utils.ActivitiesHelper;
import com.lorrovik.footstapp.utils.DeviceHelper;
import com.lorrovik.footstapp.utils.ToastHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_user_requested_sync)
public class UserRequestedSyncFragment extends Fragment
{
    @ViewById(R.id.requestFullSyncButton)
    CustomButtonRectangle mOkButton;

    @AfterViews
    protected void init()
    {
        Resources.Theme themes = getContext().getTheme();
        TypedValue storedValueInTheme = new TypedValue();
        // resolveRefs is true, so a theme attribute that points to a color resource is followed
        // down to the final value; if the theme lacks the attribute, the button keeps the
        // background from its layout.
        if (themes.resolveAttribute(R.attr.enabled_Button_Color, storedValueInTheme, true))
        {
            mOkButton.setBackgroundColor(storedValueInTheme.data);
        }
    }

    @Click(R.id.requestFullSyncButton)
    void triggerSync()
    {
        if (DeviceHelper.hasInternetConnectivity(getActivity()))
        {
            // The checksum flag is cleared before the sync activity starts, so that activity
            // already sees it as invalid when it begins.
            SharedPreferencesOperations.getInstance(getActivity()).setChecksumValid(false);
            ActivitiesHelper.startSyncActivity(getActivity());
        }
        else
        {
            ToastHelper.showToast(getActivity(), getActivity().getResources().getString(R.string.sync_requested_fragment_no_internet_connection), Toast.LENGTH_SHORT);
        }
    }
}
