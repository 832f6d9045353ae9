/*
 * Adds nothing to LoadingKeyListener: back is consumed and other keys pass through.
 */
package com.brivira.car3d.jhya;

/**
 * Holds the back key while the upgrade reminder shows.
 */
final class UpgradeKeyListener extends LoadingKeyListener
{
	UpgradeKeyListener(Car3DActivity activity)
	{
		super(activity);
	}
}
