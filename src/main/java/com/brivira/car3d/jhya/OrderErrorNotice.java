/*
 * Toasts the owner's failMessage, captured when this notice is created.
 */
package com.brivira.car3d.jhya;

final class OrderErrorNotice extends PayNotice
{
    OrderErrorNotice(PayManager owner)
    {
        super(owner.failMessage);
    }
}
