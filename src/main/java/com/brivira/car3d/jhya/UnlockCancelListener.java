/*
 * Only closes the unlock dialog through MessageOkListener; no payment starts.
 */
package com.brivira.car3d.jhya;

/**
 * "取消" in the unlock dialog.
 */
final class UnlockCancelListener extends MessageOkListener
{
    UnlockCancelListener(PayManager owner)
    {
    }
}
