/*
 * Toasts the owner's resultMessage as captured in the constructor.
 */
package com.brivira.car3d.jhya;

final class PaySuccessNotice extends PayNotice
{
    PaySuccessNotice(PayManager owner)
    {
        super(owner.resultMessage);
    }
}
