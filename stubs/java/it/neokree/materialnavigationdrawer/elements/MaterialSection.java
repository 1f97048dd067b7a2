// Stand-in for the MaterialNavigationDrawer library (it.neokree), written from the project's callers.
package it.neokree.materialnavigationdrawer.elements;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.R;

/** One drawer row: icon, title, badge (id section_notification) and the fragment it opens. */
public class MaterialSection<Fragment> implements View.OnClickListener {
    private static final int SELECTED_BACKGROUND = 0x1f000000;

    private final MaterialNavigationDrawer mDrawer;
    private final String mTitle;
    private final Fragment mTarget;
    private final View mView;
    private final TextView mNotifications;
    private boolean mSelected;

    public MaterialSection(MaterialNavigationDrawer drawer, String title, int icon, Fragment target) {
        mDrawer = drawer;
        mTitle = title;
        mTarget = target;
        mView = LayoutInflater.from(drawer).inflate(R.layout.mnd_section, null);
        ((TextView) mView.findViewById(R.id.mnd_section_title)).setText(title);
        ((ImageView) mView.findViewById(R.id.mnd_section_icon)).setImageResource(icon);
        mNotifications = (TextView) mView.findViewById(R.id.section_notification);
        mView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mDrawer.onSectionClicked(this);
    }

    public View getView() {
        return mView;
    }

    public String getTitle() {
        return mTitle;
    }

    public Fragment getTargetFragment() {
        return mTarget;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /** Highlights this row and makes it the drawer's current section (the shown fragment stays). */
    public void select() {
        mDrawer.setSection(this);
    }

    public void unSelect() {
        markSelected(false);
    }

    /** Used by the drawer; the row's highlight follows the selected state. */
    public void markSelected(boolean selected) {
        mSelected = selected;
        mView.setBackgroundColor(selected ? SELECTED_BACKGROUND : 0);
    }

    /** Shows the count in the badge; zero clears it. */
    public void setNotifications(int notifications) {
        mNotifications.setText(notifications > 0 ? String.valueOf(notifications) : "");
    }
}
