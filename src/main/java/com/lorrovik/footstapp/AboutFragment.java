/*
 * Fills the About screen's version text once AndroidAnnotations has bound the views, using the
 * installed package's version name.
 */
package com.lorrovik.footstapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The drawer's About section: the app's name and version.
 */
@EFragment(R.layout.fragment_about)
public class AboutFragment extends Fragment {

    @ViewById(R.id.textViewAboutVersion)
    protected TextView mTextViewVersion;

    @AfterViews
    void init() {
        // Kept when the package lookup throws NameNotFoundException.
        String versionName = "N/A";
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Suppress exception
        }
        // The about_version string is a format pattern that receives the version name as its
        // argument.
        mTextViewVersion.setText(String.format(getResources().getString(R.string.about_version), versionName));
    }
}
