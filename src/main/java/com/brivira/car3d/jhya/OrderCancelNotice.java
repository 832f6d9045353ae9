/*
 * Toasts the owner's cancelLabel as it stood when this notice was constructed.
 */
package com.brivira.car3d.jhya;

final class OrderCancelNotice extends PayNotice
{
    OrderCancelNotice(PayManager owner)
    {
        super(owner.cancelLabel);
    }
}
