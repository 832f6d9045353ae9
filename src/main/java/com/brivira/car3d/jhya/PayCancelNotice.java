/*
 * Toasts the owner's cancelLabel, fixed when this notice is built.
 */
package com.brivira.car3d.jhya;

final class PayCancelNotice extends PayNotice
{
    PayCancelNotice(PayManager owner)
    {
        super(owner.cancelLabel);
    }
}
