/*
 * Base class for Robolectric tests of the home screen against a local stub server. Before each
 * test it clears the shared ApplicationSet user and URL and starts a StubServer at the app's
 * server_url on the default data file. After each test it stops whichever server is current.
 * Subclasses call startHome first, which fills controller and activity for click, view and shown.
 * They then use waitFor to pump the main looper until asynchronous answers have reached the views.
 */
package com.dorroza.apppublic;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.ui.home.Home2Acitivty;
import com.dorroza.apppublic.vo.UserVO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server at the app's setting, no one logged in, and helpers to
 * start the home screen and wait for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * serve replaces this field, so code must read it again rather than keep an earlier reference.
     */
    protected StubServer server;
    /**
     * Stays null until startHome runs, and click and view need activity too, so both must follow
     * startHome.
     */
    protected ActivityController<Home2Acitivty> controller;
    protected Home2Acitivty activity;

    @Before
    public void startServer() throws Exception {
        // ApplicationSet is a singleton shared by all tests, so clearing the user and URL here
        // keeps one test's login from carrying into the next.
        ApplicationSet.getInstance().setUserVO(null);
        ApplicationSet.getInstance().setmUrl(null);
        // Started at the same URL the app reads from its resources, so the app's requests reach it
        // without any change to app code.
        server = StubServer.start(serverUrl(), StubServer.DATA);
    }

    @After
    public void stopServer() {
        // Because serve may have swapped the instance, this stops the current one.
        server.stop();
    }

    /** Restarts the server on the data file with one list replaced. */
    protected void serve(String key, Object value) throws Exception {
        // The old server is stopped first so the new one can take the same URL.
        server.stop();
        // put on the next lines overwrites only the given key, so every other list keeps its
        // default content; serve("notices", new JSONArray()) gives the default data with an empty
        // notices array.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(StubServer.DATA.toPath()), StandardCharsets.UTF_8));
        // A temp file is used so the shared DATA file stays unchanged for later tests;
        // deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.put(key, value).toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(serverUrl(), file);
    }

    public static String serverUrl() {
        // Read through the Robolectric application, so it works before any activity exists and
        // matches the value the app itself uses.
        return RuntimeEnvironment.getApplication().getString(R.string.server_url);
    }

    protected Home2Acitivty startHome() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // home screen is laid out when this returns.
        controller = Robolectric.buildActivity(Home2Acitivty.class).setup();
        return activity = controller.get();
    }

    protected Fragment shown() {
        // Whatever fragment sits in fl_content, which tells a test which tab is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Fills the login dialog shown and confirms it. */
    protected static void submitLogin(String loginId, String password) {
        // Assumes the login dialog is the latest dialog; if another dialog came later,
        // findViewById would find no such fields.
        MaterialDialog dialog = lastDialog();
        ((EditText) dialog.findViewById(R.id.et_login_id)).setText(loginId);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Sets a logged-in user with session id "s1". */
    protected static void setUser(String userType, String role, String adviserFlag, String lawyerTeamFlag) {
        // Skips the dialog and the server so a test can set any user type, role and flags; loginId
        // is fixed to u1.
        UserVO user = new UserVO();
        user.setLoginId("u1");
        user.setSessionId("s1");
        user.setUserType(userType);
        user.setRole(role);
        user.setAdviserFlag(adviserFlag);
        user.setLawyerTeamFlag(lawyerTeamFlag);
        ApplicationSet.getInstance().setUserVO(user);
    }

    protected static MaterialDialog lastDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static Intent started() {
        // Each call consumes one started intent and returns null when nothing was started since
        // the previous call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void click(int id) {
        // The idle lets work the click posted to the main looper run before the test checks its
        // effect.
        activity.findViewById(id).performClick();
        idle();
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Runs the main looper's due work and the next frame. */
    public static void idle() {
        // Advances the paused main looper's clock by 20 ms and runs what falls due, which is
        // enough for one frame at about 60 frames per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline is used because the condition can depend on the server answering
        // on another thread, which the looper's fake clock does not drive.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // Gives background threads real time to deliver their responses before the next check.
            Thread.sleep(10);
        }
        // Lets work posted by the answer that made the condition true finish before the caller
        // asserts.
        idle();
    }
}
