/*
 * Click listener for a menu button: it shows the promo manager's other-apps screen for the given
 * menu activity and logs "Other Apps from Menu".
 */
package com.dorlavia.android.util.app;

import android.view.View;

import unnamed.PromoManager;

public final class OtherAppsClickListener implements View.OnClickListener
{
	final MenuActivity activity ;
	
	public OtherAppsClickListener( MenuActivity activity )
	{
		this.activity = activity ;
	}

	@Override
	public final void onClick( View v )
	{
		PromoManager.getInstance().showOtherApps( activity ) ;
		activity.logEvent( "Other Apps" ) ;
	}
}
