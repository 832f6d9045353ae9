/*
 * Toasts the owner's resultMessage, taken at construction rather than when run.
 */
package com.brivira.car3d.jhya;

final class OrderDeliveredNotice extends PayNotice
{
    OrderDeliveredNotice(PayManager owner)
    {
        super(owner.resultMessage);
    }
}
