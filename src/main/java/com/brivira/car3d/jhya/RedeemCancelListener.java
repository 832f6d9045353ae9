/*
 * Inherits MessageOkListener, so cancelling redeems nothing and only closes the dialog.
 */
package com.brivira.car3d.jhya;

/**
 * "取消" in the redeem dialog.
 */
final class RedeemCancelListener extends MessageOkListener
{
    RedeemCancelListener(MenuScreen screen)
    {
    }
}
