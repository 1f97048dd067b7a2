/*
 * Shows the sign-out layout and menu; pressing the sign-out button removes the stored account,
 * opens the login activity and then finishes the hosting activity.
 */
package com.lorrovik.footstapp.modules.authentication.fragments;

import android.support.v4.app.Fragment;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.utils.AccountHelper;
import com.lorrovik.footstapp.utils.ActivitiesHelper;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsMenu;

@OptionsMenu(R.menu.menu_sign_out)
@EFragment(R.layout.fragment_sign_out)
public class SignOutFragment
        extends Fragment
{

    @Click(R.id.buttonSignOut)
    void doSignOut()
    {
        // The account is removed before the login screen starts, so login does not find the old
        // account.
        AccountHelper.removeAccount(getActivity());
        ActivitiesHelper.startLoginActivity(getActivity());
        //close current activity
        getActivity().finish();
    }

}
