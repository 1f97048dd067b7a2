package com.lorrovik.footstapp.approval;

import android.app.Activity;
import android.view.Menu;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrovik.footstapp.Login;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.fcm.FcmMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.shadows.ShadowLooper;

import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.elements.MaterialSection;

/** Test steps of the approval jobs, done as the team leader does them on screen. */
final class Approval {

    static final String PIET_SHIFT = "0b5c1e2a-0000-4000-8000-000000001005";

    private Approval() {
    }

    static MaterialSection section(Activity main) {
        return ((MaterialNavigationDrawer<?>) main).getSectionByTitle(main.getString(R.string.drawer_section_approval_title));
    }

    static String badge(MaterialSection section) {
        return ((TextView) section.getView().findViewById(R.id.section_notification)).getText().toString();
    }

    /** Waits until the approval section's badge shows the text. */
    static void awaitBadge(final Activity main, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return section(main) != null && text.equals(badge(section(main)));
            }
        });
    }

    /** Taps Approval in the drawer; returns the pager of the approval screen. */
    static ViewPager open(final Activity main) {
        section(main).getView().performClick();
        Login.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.listViewQuickApproval) != null;
            }
        });
        return (ViewPager) main.findViewById(R.id.pager);
    }

    /** A push message for the user: the app then runs an incremental sync in the background. */
    static void push(Activity main, long userId) {
        FirebaseMessagingService.deliver(main, FcmMessagingService.class,
                Collections.singletonMap("message", "{\"UserId\":" + userId + ",\"CompanyId\":1}"));
    }

    /** Like Login.waitFor, but fails when the condition never holds. */
    static void waitUntil(Callable<Boolean> condition) {
        Login.waitFor(condition);
        try {
            if (!condition.call()) {
                throw new AssertionError("condition not met in time");
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the server answers another device of the user: GET path as JSON text. */
    static String server(String user, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/projecttime/api/" + path).openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (user + "@" + Login.COMPANY + ":" + Login.PASSWORD).getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("FS-DEVICE-ID", "second-device");
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** The list of a tab, once it has loaded (progress bar gone). */
    static ListView list(final Activity main, final int listId, final int progressId) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View bar = main.findViewById(progressId);
                return bar != null && bar.getVisibility() == View.GONE;
            }
        });
        return (ListView) main.findViewById(listId);
    }

    static String rowText(ListView list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /** The toolbar's Approve items as a person sees them: "enabled", "disabled", or "" when none is shown. */
    static String approveItems(Activity main) {
        ShadowLooper.idleMainLooper();
        Menu menu = ((Toolbar) main.findViewById(R.id.mnd_toolbar)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.action_approve && item.isVisible()) {
                items.append(items.length() > 0 ? " " : "").append(item.isEnabled() ? "enabled" : "disabled");
            }
        }
        return items.toString();
    }

    static MaterialDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    /** Waits for a showing dialog whose title is the string; returns it. */
    static MaterialDialog awaitDialog(final Activity activity, final int titleId) {
        final String title = activity.getString(titleId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialDialog d = dialog();
                return d != null && d.getTitleView() != null && title.contentEquals(d.getTitleView().getText());
            }
        });
        return dialog();
    }

    static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
    }
}
