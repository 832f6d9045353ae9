/*
 * Subclasses choose the text; run shows it as a long toast and belongs on the main thread.
 */
package com.brivira.car3d.jhya;

import android.widget.Toast;

/**
 * Tells the player how a payment ended, on the main thread.
 */
abstract class PayNotice implements Runnable
{
    final String message;

    PayNotice(String message)
    {
        this.message = message;
    }

    @Override
    public void run()
    {
        // PayManager.gameActivity supplies the context, so it must be set before any notice runs.
        Toast.makeText(PayManager.gameActivity, message, Toast.LENGTH_LONG).show();
    }
}
