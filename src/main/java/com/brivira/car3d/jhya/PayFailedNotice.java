/*
 * Toasts the owner's failMessage; a later change to that field does not reach this notice.
 */
package com.brivira.car3d.jhya;

final class PayFailedNotice extends PayNotice
{
    PayFailedNotice(PayManager owner)
    {
        super(owner.failMessage);
    }
}
