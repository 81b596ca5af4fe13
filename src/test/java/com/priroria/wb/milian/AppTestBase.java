/*
 * A base for Robolectric tests that drive real activities against an ApiServer shared by each test
 * class. Stored sign-in and preferences are wiped before every test, and the main looper's clock
 * is moved forward so that fast-click guards left over from earlier tests are expired. Helpers
 * find views by text, click links, rows and buttons, detect popups and toasts, and wait for work
 * posted by network threads by turning the looper in small steps.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;

import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.Tools2;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in on the port the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started once per test class and shared by all of its tests, so accounts created in one test
     * stay on the server for the next.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(8090);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearStoredState() {
        // Both stores are cleared, so every test begins signed out, with no user info saved and
        // the consent not yet given.
        Tools.clear();
        Tools2.getSpUtils().clear(true);
        // Each test's clock starts anew while the app's static fast-click times stay: move past them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lastClock + 60000));
    }

    /**
     * Static, so it outlives each test instance; it holds the highest elapsed-realtime reading
     * seen at the end of any test so far.
     */
    private static long lastClock;

    @After
    public void keepClock() {
        // Math.max keeps the largest reading: if one test ends at 70,000 ms and the next at 5,000
        // ms, 70,000 stays, and the next test idles 130,000 ms.
        lastClock = Math.max(lastClock, SystemClock.elapsedRealtime());
    }

    /** Runs the main looper (its clock moving on) until done holds; network replies arrive from io threads. */
    protected static void waitFor(String what, BooleanSupplier done) {
        // The 15-second limit uses wall time, because the looper clock jumps 20 ms each pass
        // regardless of how long the real work takes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idleFor advances the paused looper's clock and runs the tasks that come due. The 10
            // ms sleep gives io threads real time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs anything those callbacks posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for from to start an activity and returns that intent, checked against the expected class. */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> expected) {
        // A one-slot array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a later wait will not see the
        // same start again.
        waitFor(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The first view under root (itself included) that shows exactly text, or null. */
    protected static View viewWithText(View root, String text) {
        // The search is depth-first and pre-order on an exact match of the text, so an earlier
        // sibling wins over a later one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View shown(Activity activity, String text) {
        // The search starts from the decor view, so popups attached to the window's decor are
        // searched too.
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the link span that covers linkText in the first TextView showing it. */
    protected static void clickLink(Activity activity, String linkText) {
        TextView view = textViewContaining(activity.getWindow().getDecorView(), linkText);
        assertNotNull("no text shows " + linkText, view);
        // The matching TextView's text must be Spanned; plain text would fail this cast.
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(linkText);
        // The link counts only if exactly one ClickableSpan overlaps the text's first occurrence.
        // Two spans, or none, fail the assertion.
        ClickableSpan[] spans = text.getSpans(at, at + linkText.length(), ClickableSpan.class);
        assertEquals(linkText, 1, spans.length);
        spans[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView textViewContaining(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textViewContaining(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row that shows text (BRVAH listens on the row, not on its TextView). */
    protected static void clickItem(Activity activity, String text) {
        View view = shown(activity, text);
        assertNotNull("no row shows " + text, view);
        // The view must sit inside a RecyclerView row; the loop climbs to the child directly under
        // the RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with id inside the popup shown over activity. */
    protected static <V extends View> V inPopup(Activity activity, int id) {
        View popup = popupIn(activity.getWindow().getDecorView());
        assertNotNull("no popup shown", popup);
        return popup.findViewById(id);
    }

    protected static boolean popupShown(Activity activity) {
        return popupIn(activity.getWindow().getDecorView()) != null;
    }

    private static View popupIn(View root) {
        // The first BasePopupView found depth-first; only one popup is expected at a time.
        if (root instanceof BasePopupView) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = popupIn(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets outstanding loopback requests finish and their replies run. */
    protected static void settle() {
        // Turns the looper for about 400 ms of wall time, since waitFor runs the looper until the
        // condition holds.
        long end = System.currentTimeMillis() + 400;
        waitFor("nothing", () -> System.currentTimeMillis() > end);
    }

    protected static void clickText(Activity activity, String text) {
        View view = shown(activity, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // ShadowToast keeps the latest toast across calls, so a toast shown earlier in the test is
        // still returned until a new one replaces it.
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // Toasts built with a custom view have no plain text, so the first TextView inside that
        // view supplies it.
        return text != null ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Clicks a button guarded against fast clicks, after letting its interval pass. */
    protected static void tap(Activity activity, int id) {
        // Moves the looper clock 1,100 ms, so any fast-click guard shorter than that has expired
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(activity, id);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
