/*
 * Drives the forgot-password screen from the login screen and checks that the send button waits
 * for a user name and a non-blank company, then that the server either records a reset link or the
 * screen shows an error.
 */
package com.lorrovik.footstapp.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovik.footstapp.Launcher;
import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.TestServer;
import com.lorrovik.footstapp.modules.authentication.ForgotPasswordActivity_;
import com.lorrovik.footstapp.modules.authentication.fragments.ForgotPasswordConfirmationFragment_;
import com.lorrovik.footstapp.stubserver.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3: forgot password from the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ForgotPasswordTest {

    @Test
    public void resetRequestReachesServerAndShowsConfirmation() {
        CompanyServer server = TestServer.fresh();
        // The screen is reached from the launcher through the login screen's link, so the test
        // covers that navigation too.
        final ForgotPasswordActivity_ screen = open();
        View send = screen.findViewById(R.id.buttonSend);
        assertFalse(send.isEnabled());
        // A company of only a space counts as blank and keeps send disabled.
        type(screen, "employee", " ");
        assertFalse("blank company", send.isEnabled());
        type(screen, "employee", "demo");
        assertTrue(send.isEnabled());
        send.performClick();
        // Waits up to 10000 for the fragment container to switch to the confirmation fragment.
        Launcher.waitFor(10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                        instanceof ForgotPasswordConfirmationFragment_;
            }
        });
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ForgotPasswordConfirmationFragment_);
        // The server holds a reset link for this company and user only if the request arrived.
        assertNotNull(server.resetLink("demo", "employee"));
    }

    @Test
    public void unknownUserShowsError() {
        CompanyServer server = TestServer.fresh();
        ForgotPasswordActivity_ screen = open();
        // A user name the server does not know.
        type(screen, "nobody", "demo");
        screen.findViewById(R.id.buttonSend).performClick();
        final TextView error = (TextView) screen.findViewById(R.id.textViewErrorMessage);
        Launcher.waitFor(10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        // The server's answer is shown with the bad-request message.
        assertEquals(screen.getString(R.string.device_registration_error_bad_request), error.getText().toString());
        // No reset link is created for the known user either.
        assertNull(server.resetLink("demo", "employee"));
    }

    private static ForgotPasswordActivity_ open() {
        // The launcher's first screen is the login screen, whose forgot-password link starts the
        // screen returned below.
        Launcher.start();
        Launcher.next(5000).findViewById(R.id.textViewForgotPassword).performClick();
        return (ForgotPasswordActivity_) Launcher.next(5000);
    }

    private static void type(ForgotPasswordActivity_ screen, String user, String company) {
        ((EditText) screen.findViewById(R.id.editTextUserName)).setText(user);
        ((EditText) screen.findViewById(R.id.editTextCompany)).setText(company);
    }
}
