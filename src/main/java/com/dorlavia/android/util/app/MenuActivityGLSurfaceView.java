/*
 * Rebuilds the menu layout so the buttons sit in a centered vertical layout inside a frame. That
 * frame becomes the center of a new ContentLayout, which is added to rootLayout instead of being
 * set as the content view.
 */
package com.dorlavia.android.util.app;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;

import unnamed.ContentLayout;

public class MenuActivityGLSurfaceView extends MenuActivity
{
	@Override
	protected final void buildLayout()
	{
		contentView = new ContentLayout( this ) ; 
		onContentAttached( contentView ) ;
		
		setupHeaderLogo() ;
		
		contentFrame = new FrameLayout( this ) ;
		LinearLayout layout = Style.createLayout( this ) ;
		layout.setOrientation( LinearLayout.VERTICAL ) ;
		layout.setGravity( Gravity.CENTER ) ;
		layout.addView( menuButtons.getView() ) ;
		contentFrame.addView( layout ) ;
		contentView.setCenter( contentFrame ) ;

		rootLayout.addView(contentView);
	}
}
