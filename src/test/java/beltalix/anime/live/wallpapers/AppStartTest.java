/*
 * Drives a cold start of the app under Robolectric. It starts the local content server, checks
 * that the application object is a DaoHelper, and launches whatever activity the manifest marks as
 * launcher. It then confirms the dialog that activity shows and expects MainActivity next, with
 * its flipper moved off the first child to child 1. The texts helper prints the visible text of
 * each screen so the log shows what was displayed.
 */
package beltalix.anime.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import beltalix.anime.live.wallpapers.dataProcessing.DaoHelper;
import beltalix.anime.live.wallpapers.ui.MainActivity;

/** The app's start: the content stand-in up, the launcher activity from the manifest, agree, Main. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAtTheAgreementThenShowsMain() throws Exception {
        TestContent.startServer();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DaoHelper);
        // The launcher class is read from the package manager, not named, so the test follows
        // whichever activity the manifest declares; setup runs it through create, start and
        // resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The latest dialog is the one the launcher activity opened during setup.
        Dialog popup = ShadowDialog.getLatestDialog();
        System.out.println("== " + splash.getClass().getSimpleName() + " shows:" + texts(popup.getWindow().getDecorView()));

        // Confirming is what lets the first screen finish; idleUntil pumps the main looper until
        // isFinishing turns true.
        popup.findViewById(R.id.btn_confirm).performClick();
        TestContent.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waiting for any child other than 0 and then asserting 1 makes a switch to another child
        // fail at the assertion.
        TestContent.idleUntil(() -> main.viewFlipper.getDisplayedChild() != 0);
        System.out.println("== MainActivity shows:" + texts(main.getWindow().getDecorView()));
        assertEquals(1, main.viewFlipper.getDisplayedChild());
    }

    /**
     * Walks the tree depth first. A hidden view adds nothing, and neither do its children. A
     * TextView with text adds " [text]" and its children are not visited. Any other group
     * concatenates what its children add, in order. For a visible group holding a TextView "OK"
     * and a hidden TextView "No", the result is " [OK]".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return " [" + ((TextView) view).getText() + "]";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
