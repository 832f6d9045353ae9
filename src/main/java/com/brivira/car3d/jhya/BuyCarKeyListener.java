package com.brivira.car3d.jhya;

/**
 * The back key in the car's buy dialog closes it, as "返回" does.
 */
final class BuyCarKeyListener extends NoMoneyKeyListener
{
}
