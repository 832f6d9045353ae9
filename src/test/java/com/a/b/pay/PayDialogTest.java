/*
 * Robolectric tests that open PayDialog in a built Activity, press a button of its first
 * AlertDialog, then click the confirm or cancel button inside payView. The listener adds events to
 * a list that is safe across threads, since the pay request answers from its own thread.
 * awaitEvent pumps the main looper until an event arrives. The tests expect SUCCESS while
 * IoUtils.paid is true and FAILED otherwise. The SIM state comes from the shadowed
 * TelephonyManager. tearDown clears IoUtils.paid and PayConfig.instance so no test inherits them.
 */
package com.a.b.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.brivira.car3d.jhya.R;
import com.pay.core.PayEvent;
import com.pay.core.util.IoUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The telecom pay dialog: its order view, the pay-server request on its own thread and the
 * events it hands to the project's PayListener.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest
{
    /**
     * CopyOnWriteArrayList, because the listener may add from the pay thread while awaitEvent
     * reads on the test thread.
     */
    private final List<PayEvent> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown()
    {
        IoUtils.paid = false;
        PayConfig.instance = null;
    }

    /**
     * Sets the SIM state that the activity's TelephonyManager reports.
     */
    private void sim(int state)
    {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
    }

    /**
     * Shows the dialog with fixed order arguments, idles so it appears, clicks the given button of
     * the latest AlertDialog and idles again so the click's work runs.
     */
    private PayDialog show(int button)
    {
        PayDialog dialog = new PayDialog(activity, events::add);
        dialog.showPayDialog(2, "c1", "T", "M", "电信", 3);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(PayDialog dialog, int id)
    {
        return ((TextView) dialog.payView.findViewById(id)).getText().toString();
    }

    private static void click(PayDialog dialog, int id)
    {
        dialog.payView.findViewById(id).performClick();
    }

    /**
     * Polls up to 1000 times at 10 ms, roughly ten seconds, running main-looper tasks each round.
     * It then requires exactly one event and removes it, so the next wait starts from an empty
     * list.
     */
    private PayEvent awaitEvent() throws InterruptedException
    {
        for (int i = 0; i < 1000 && events.isEmpty(); i++)
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, events.size());
        return events.remove(0);
    }

    @Test
    public void confirmWithSimReadyAsksThePayServer() throws Exception
    {
        PayConfig.getInstance().gameName = "赛车";
        PayConfig.getInstance().productName = "金币";
        sim(TelephonyManager.SIM_STATE_READY);
        PayDialog dialog = show(DialogInterface.BUTTON_POSITIVE);
        assertEquals("赛车", text(dialog, R.id.paygamename));
        assertEquals("示范软件公司", text(dialog, R.id.paycp));
        assertEquals("236元,不含通信费)", text(dialog, R.id.payprice));
        String name = text(dialog, R.id.paypricename);
        assertTrue(name, name.startsWith("金币") && name.endsWith("[电信]"));
        assertTrue(text(dialog, R.id.xinxishuoming).startsWith("金币兑换业务"));
        assertEquals("支付方式:通过中国电信手机支付", text(dialog, R.id.paysp));

        // The first round uses the dialog already opened above. The second opens a new one,
        // because confirming has hidden the first dialog's payView.
        for (boolean paid : new boolean[] {false, true})
        {
            IoUtils.paid = paid;
            if (paid)
            {
                dialog = show(DialogInterface.BUTTON_POSITIVE);
            }
            click(dialog, R.id.pay_ok);
            Dialog waiting = ShadowDialog.getLatestDialog();
            // Confirming shows a ProgressDialog while the request runs and hides payView at once.
            assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
            assertEquals(View.GONE, dialog.payView.getVisibility());
            assertEquals(paid ? PayEvent.SUCCESS : PayEvent.FAILED, awaitEvent());
            // The waiting dialog is closed by the time the event arrives.
            assertFalse(waiting.isShowing());
        }
    }

    @Test
    public void cancelsAndSimNotReady() throws Exception
    {
        PayDialog dialog = show(DialogInterface.BUTTON_POSITIVE);
        click(dialog, R.id.pay_cancl);
        assertEquals(View.GONE, dialog.payView.getVisibility());
        assertEquals(PayEvent.CANCEL, awaitEvent());

        // With no SIM, confirming still hides payView but reports FAILED without any
        // ProgressDialog.
        sim(TelephonyManager.SIM_STATE_ABSENT);
        dialog = show(DialogInterface.BUTTON_POSITIVE);
        click(dialog, R.id.pay_ok);
        // The sleep and idle give background work time to run before the checks.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dialog.payView.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(PayEvent.FAILED, awaitEvent());

        // The negative button of the first dialog, or cancelling that dialog, also reports CANCEL.
        show(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(PayEvent.CANCEL, awaitEvent());
        new PayDialog(activity, events::add).showPayDialog(2, "c1", "T", "M", "电信", 3);
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(PayEvent.CANCEL, awaitEvent());
    }
}
