/*
 * Calls PayManager.fetchPayInfo once on this new thread, then ends.
 */
package com.brivira.car3d.jhya;

/**
 * Asks the pay server for this device's unlocks, away from the main thread.
 */
final class PayInfoThread extends Thread
{
    @Override
    public void run()
    {
        PayManager.fetchPayInfo();
    }
}
