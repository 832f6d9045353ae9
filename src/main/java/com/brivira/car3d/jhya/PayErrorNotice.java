/*
 * Toasts the owner's failMessage, fixed when this notice is constructed.
 */
package com.brivira.car3d.jhya;

final class PayErrorNotice extends PayNotice
{
    PayErrorNotice(PayManager owner)
    {
        super(owner.failMessage);
    }
}
