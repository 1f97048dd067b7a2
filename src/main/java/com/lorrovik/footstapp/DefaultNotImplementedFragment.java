/*
 * Empty fragment that shows the not_implemented layout through the AndroidAnnotations-generated
 * subclass.
 */
package com.lorrovik.footstapp;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

@SuppressWarnings("unused")
@EFragment(R.layout.not_implemented)
public class DefaultNotImplementedFragment extends Fragment {
}
