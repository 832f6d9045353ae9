/*
 * Same text source as OrderErrorNotice: the owner's failMessage at construction.
 */
package com.brivira.car3d.jhya;

final class OrderFailedNotice extends PayNotice
{
    OrderFailedNotice(PayManager owner)
    {
        super(owner.failMessage);
    }
}
