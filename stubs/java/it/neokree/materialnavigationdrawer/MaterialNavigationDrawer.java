// Stand-in for the MaterialNavigationDrawer library (it.neokree), written from the project's callers.
package it.neokree.materialnavigationdrawer;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import it.neokree.materialnavigationdrawer.elements.MaterialSection;

/** Drawer activity: a toolbar with a drawer toggle, a content container and a drawer of sections. */
public abstract class MaterialNavigationDrawer<Fragment> extends AppCompatActivity {
    private static final String STATE_SECTION = "mnd_current_section";

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private ViewGroup mSectionsView;
    private ViewGroup mBottomSectionsView;
    private final List<MaterialSection> mSections = new ArrayList<>();
    private final List<MaterialSection> mBottomSections = new ArrayList<>();
    private MaterialSection mCurrentSection;
    private int mDefaultSection;

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnd_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mnd_toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.mnd_drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.mnd_drawer_open, R.string.mnd_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        mSectionsView = (ViewGroup) findViewById(R.id.sections);
        mBottomSectionsView = (ViewGroup) findViewById(R.id.mnd_bottom_sections);

        init(savedInstanceState);

        if (savedInstanceState != null) {
            mDefaultSection = savedInstanceState.getInt(STATE_SECTION, mDefaultSection);
        }
        loadDefaultSection();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mCurrentSection == null) {
            loadDefaultSection();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int index = getSectionList().indexOf(mCurrentSection);
        if (index >= 0) {
            outState.putInt(STATE_SECTION, index);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void loadDefaultSection() {
        List<MaterialSection> all = getSectionList();
        if (all.isEmpty()) {
            return;
        }
        MaterialSection section = all.get(mDefaultSection >= 0 && mDefaultSection < all.size() ? mDefaultSection : 0);
        onSectionClicked(section);
    }

    /** Called by a section row when it is tapped: it becomes current and its fragment is shown. */
    public void onSectionClicked(MaterialSection section) {
        setSection(section);
        setFragment((Fragment) section.getTargetFragment(), section.getTitle());
    }

    public MaterialSection newSection(String title, int icon, Fragment target) {
        return new MaterialSection<Fragment>(this, title, icon, target);
    }

    public void setDrawerHeaderCustom(View view) {
        ViewGroup header = (ViewGroup) findViewById(R.id.mnd_header);
        header.removeAllViews();
        header.addView(view);
    }

    public void addSection(MaterialSection section) {
        mSections.add(section);
        mSectionsView.addView(section.getView());
    }

    public void addBottomSection(MaterialSection section) {
        mBottomSections.add(section);
        mBottomSectionsView.addView(section.getView());
    }

    public void addDivisor() {
        LayoutInflater.from(this).inflate(R.layout.mnd_divisor, mSectionsView, true);
    }

    public void removeSection(MaterialSection section) {
        mSections.remove(section);
        mBottomSections.remove(section);
        View view = section.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A copy: callers remove sections while iterating over it. */
    public List<MaterialSection> getSectionList() {
        List<MaterialSection> all = new ArrayList<>(mSections);
        all.addAll(mBottomSections);
        return all;
    }

    public MaterialSection getSectionByTitle(String title) {
        for (MaterialSection section : getSectionList()) {
            if (section.getTitle().equals(title)) {
                return section;
            }
        }
        return null;
    }

    public MaterialSection getCurrentSection() {
        return mCurrentSection;
    }

    /** Makes the section the current (highlighted) one. */
    public void setSection(MaterialSection section) {
        if (mCurrentSection != null && mCurrentSection != section) {
            mCurrentSection.unSelect();
        }
        mCurrentSection = section;
        section.markSelected(true);
    }

    /** Shows the fragment in the content container and closes the drawer. */
    public void setFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mnd_content, (android.support.v4.app.Fragment) fragment)
                .commitAllowingStateLoss();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void setDefaultSectionLoaded(int sectionNumber) {
        mDefaultSection = sectionNumber;
    }

    /** The first-run "open the drawer" hint; this drawer has none, so this is a no-op. */
    public void disableLearningPattern() {
    }
}
