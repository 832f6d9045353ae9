package com.brivira.car3d.jhya;

/**
 * "返回" in the car's buy dialog.
 */
final class BuyCarCancelListener extends NoMoneyContinueListener
{
}
