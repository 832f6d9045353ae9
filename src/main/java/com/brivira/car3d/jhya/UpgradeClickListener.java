/*
 * Opens the moregameurl string resource with an ACTION_VIEW intent; if no installed app can view
 * it, startActivity throws ActivityNotFoundException.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "立即升级": opens the game's upgrade page.
 */
final class UpgradeClickListener implements DialogInterface.OnClickListener
{
	final Car3DActivity owner;

	UpgradeClickListener(Car3DActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.getString(R.string.moregameurl))));
	}
}
