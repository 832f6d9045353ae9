/*
 * Toasts the owner's resultMessage, captured at construction, like OrderDeliveredNotice.
 */
package com.brivira.car3d.jhya;

final class OrderSuccessNotice extends PayNotice
{
    OrderSuccessNotice(PayManager owner)
    {
        super(owner.resultMessage);
    }
}
