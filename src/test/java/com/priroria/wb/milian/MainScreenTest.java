/*
 * Checks that MainActivity shows its magnetic tab and starts finishing when a LoginOutEvent or
 * FinishAppEvent is posted on the default EventBus.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.priroria.wb.common.entity.event.LoginOutEvent;
import com.priroria.wb.milian.entity.event.FinishAppEvent;
import com.priroria.wb.milian.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The main screen shows its tabs and closes on logout or when the app is finished. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void showsItsTabsAndClosesOnLogoutAndFinish() {
        MainActivity main = launch(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.magneticTab).getVisibility());
        assertTrue(main.findViewById(R.id.magneticTab).isShown());
        assertFalse(main.isFinishing());
        EventBus.getDefault().post(new LoginOutEvent());
        // isFinishing is checked straight after post, with no settle() in between.
        assertTrue(main.isFinishing());

        // A second instance is needed because the first one is already finishing.
        MainActivity again = launch(MainActivity.class, new Intent());
        EventBus.getDefault().post(new FinishAppEvent());
        assertTrue(again.isFinishing());
    }
}
