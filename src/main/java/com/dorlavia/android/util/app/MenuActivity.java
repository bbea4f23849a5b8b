/*
 * Builds a menu screen with an optional header logo on top and the MenuButtons view in the center
 * of a ContentLayout. Ads are paused and resumed along with the activity. onInit creates the
 * buttons, lets subclasses fill them through onMenuButtonsReady, and then calls buildLayout.
 * onResumeCheck empties the button container and calls onMenuButtonsReady again, so the buttons
 * are rebuilt on every resume. Before a dialog or another activity opens, every leaf view under
 * the content view is made non-clickable, and onResumeCheck makes them clickable again. Logo and
 * banner bitmaps are recycled in onRelease.
 */
package com.dorlavia.android.util.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlavia.android.util.R;

import unnamed.AdManager;
import unnamed.AppLogger;
import unnamed.ContentLayout;
import unnamed.MenuButtons;
import unnamed.ScreenUtil;
import unnamed.SocialLinks;
import unnamed.Translations;

public class MenuActivity extends PActivity
{
	protected FrameLayout		rootLayout		;
	protected FrameLayout		contentFrame ;
	protected ContentLayout		contentView		;

	protected MenuButtons    	menuButtons		;
	protected Bitmap        	logoBitmap		;
	protected Bitmap       		bannerBitmap	;

	private ImageView			logoView		;
	
	/**
	 * Hook called from buildLayout right after the content view is set, before the logo and
	 * buttons are added; it does nothing by default.
	 */
	public void onContentAttached( ContentLayout content )
	{
	
	}
	
	/**
	 * Appends " from Menu", so logEvent("Settings") logs "Settings from Menu" under this
	 * activity's tag.
	 */
	protected final void logEvent( String name )
	{
		AppLogger.instance.log( name + " from Menu" , logTag ) ;
	}

	/**
	 * Only leaf views are changed; ViewGroups are walked through but their own clickable flag is
	 * left as it is.
	 */
	private static void setClickableRecursive(View v, boolean clickable) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				setClickableRecursive(vg.getChildAt(i), clickable);
			}
		} else {
			v.setClickable(clickable);
		}
	}

	// Limits the logo to a quarter of the screen height.
	private void updateLogoHeight() {
		Point display = ScreenUtil.getDisplaySize(this);
		if (display != null) {
			// Integer math: a display height of 1920 pixels gives a maximum logo height of 480.
			logoView.setMaxHeight(display.y * 25 / 100);
		}
		logoView.invalidate();
	}

	/**
	 * Called once from onInit and again on each onResumeCheck after the container is emptied, so
	 * implementations must add their buttons from scratch every time.
	 */
	public void onMenuButtonsReady( MenuButtons menuButtons )
	{

	}
	
	@Override
	public void onInit()
	{
		super.onInit();
		
		menuButtons = new MenuButtons( this ) ;
		menuButtons.textSizeKey = "style.menu.button.text.size" ;
		menuButtons.textColorKey = "style.menu.button.text.color" ;
		// Buttons are filled before buildLayout, which places menuButtons.getView() into the
		// layout.
		onMenuButtonsReady( menuButtons ) ;
		
		buildLayout();
	}
	
	@Override
	public final void onRelease()
	{
		super.onRelease() ;

		if( bannerBitmap != null )
		{
			bannerBitmap.recycle() ;
			bannerBitmap = null    ;
		}

		if( logoBitmap != null )
		{
			logoBitmap.recycle() ;
			logoBitmap = null    ;
		}
	}
	
	protected final void setupFacebookButton( MenuButtons menuButtons )
	{
		Button facebookButton = menuButtons.getButton() ;
		facebookButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public final void onClick( View v )
			{
				SocialLinks.open( MenuActivity.this ) ;
				logEvent( "Facebook" ) ;
			}
		} ) ;
		
		// The icon side is the text size divided by 0.8, so a 40 pixel text size gives a 50 pixel
		// square icon.
		int iconSize = (int)( facebookButton.getTextSize() / 0.8f ) ;
		Bitmap bitmap = ScreenUtil.loadBitmap( getResources() , R.drawable.ic_action_facebook , iconSize , iconSize ) ;
		facebookButton.setCompoundDrawablesWithIntrinsicBounds( new BitmapDrawable( getResources() , bitmap ) , null , null , null ) ;
		// Adds the icon size to the right padding, matching the space the left icon takes.
		facebookButton.setPadding( facebookButton.getPaddingLeft() , facebookButton.getPaddingTop() , iconSize + facebookButton.getPaddingRight() , facebookButton.getPaddingBottom() ) ;
		facebookButton.setText( Translations.get( "follow.us" ) ) ;
	}

	protected void buildLayout() {
		contentView = new ContentLayout(this);
		setContentView(contentView);
		onContentAttached(contentView);

		rootLayout = new FrameLayout(this);
		contentFrame = new FrameLayout(this);

		// setupHeaderLogo needs contentView to exist already, because it places the logo with
		// contentView.setTop.
		setupHeaderLogo();

		contentFrame.addView(menuButtons.getView());
		contentFrame.setPadding(0, 0, 0, 0);
		rootLayout.addView(contentFrame);

		contentView.setCenter(rootLayout);
	}

	protected final void setupSettingsButton( MenuButtons menuButtons )
	{
		Button settingsButton = menuButtons.getButton() ;
		settingsButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public final void onClick( View v )
			{
				openSettings() ;
				logEvent( "Settings" ) ;
			}
		} ) ;
		settingsButton.setText( Translations.get( "preferences" ) ) ;
	}
	
	
	

	@Override
	public final void onSuspend() {
		super.onSuspend();
		AdManager.pause(this, contentView);
	}

	@Override
	public final void onResumeCheck()
	{
		super.onResumeCheck() ;
		
		if( menuButtons != null )
		{
			// Removing the old views first keeps the refill in onMenuButtonsReady from adding
			// duplicate buttons.
			menuButtons.container.removeAllViews() ;
			onMenuButtonsReady( menuButtons ) ;
		}
		
		AdManager.resume(this, contentView);
		setClickableRecursive(contentView, true);
	}


	@Override
	public void finish() {
		// An interstitial is requested before the PActivity finish runs.
		AdManager.showInterstitial(this);
        super.finish() ;
    }
	
	public final void setupHeaderLogo() {
		// Any earlier logo bitmap is recycled first, so repeated calls do not leave the old one
		// unreleased.
		if (logoBitmap != null) {
			logoBitmap.recycle();
			logoBitmap = null;
		}

		if (getLogoResId() != -1) {
			logoView = new ImageView(this);
			// The height limit is set before the bitmap, so it already applies when the image is
			// first laid out.
			updateLogoHeight();
			logoView.setAdjustViewBounds(true);
			logoView.setPadding(0, Math.max(ScreenUtil.dpToPx(this, 10), 0), 0, 0);

			logoBitmap = ScreenUtil.loadBitmap(getResources(), getLogoResId());
			logoView.setImageBitmap(logoBitmap);

			contentView.setTop(logoView);
		}
	}

	// -1 means no header logo.
	protected int getLogoResId() {
		return -1;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation changes the display height, so the logo limit is recomputed when there is a logo.
		if (logoView != null) {
			updateLogoHeight();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		setClickableRecursive(contentView, false);
		return super.onCreateDialog(id);
	}

	@Override
	public void startActivity( Intent intent )
	{
		// Clickability comes back in onResumeCheck when the menu returns to the front.
		setClickableRecursive(contentView, false);
		super.startActivity( intent ) ;
	}
}
