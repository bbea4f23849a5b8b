/*
 * Builds a scrolling about screen from the sections a subclass returns through getSections. Each
 * section becomes an optional centered header followed by a table of text blocks. onInit creates
 * the content layout and puts a vertical about layout inside a scroll view, which sits inside a
 * centered vertical layout placed in the content view's center. Iconified blocks load a scaled
 * bitmap that is kept in iconBitmaps so onRelease can recycle it. The padding fields are in dp and
 * are read while views are built, so a subclass must set them before onInit for them to take
 * effect.
 */
package com.dorlavia.android.util.about;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.PActivity;

import java.util.ArrayList;

import unnamed.ContentLayout;
import unnamed.PAboutSection;
import unnamed.ScreenUtil;

public abstract class PAboutActivity extends PActivity
{
	/**
	 * Padding values in dp, converted with ScreenUtil.dpToPx each time a view is built; changing
	 * them after onInit leaves views already built unchanged.
	 */
	protected int blockPaddingVertical   = 5 ;
	protected int blockPaddingHorizontal = 5 ;
	protected int iconPadding            = 10 ;
	protected int titlePaddingVertical   = 10 ;
	protected int titlePaddingHorizontal = 5 ;

	/**
	 * Holds every icon bitmap created in onInit; it is emptied only in onRelease, after each
	 * bitmap is recycled.
	 */
	private final ArrayList< Bitmap > iconBitmaps = new ArrayList<>() ;
	protected ContentLayout contentView ;
	
	/**
	 * A null or empty list yields an empty scroll view with no headers or tables.
	 */
	protected abstract ArrayList< PAboutSection > getSections() ;
	
	/**
	 * Final, so subclasses supply content only through getSections; each call sets a new content
	 * view and adds further bitmaps to iconBitmaps.
	 */
	@Override
	public final void onInit()
	{
		super.onInit();
		
		contentView   = new ContentLayout( this ) ;
		setContentView( contentView )             ;
		
		LinearLayout linearLayout = Style.createLayout( this ) ;
		linearLayout.setOrientation( LinearLayout.VERTICAL ) ;
		linearLayout.setGravity( Gravity.CENTER ) ;
		
		LinearLayout aboutLayout = Style.createLayout( this ) ;
		aboutLayout.setOrientation( LinearLayout.VERTICAL ) ;
		aboutLayout.setGravity( Gravity.CENTER ) ;
	
		ScrollView scrollView = new ScrollView( this ) ;

		ArrayList< PAboutSection > sectionList = getSections() ;
		
		if( sectionList != null && !sectionList.isEmpty() )
		{
			for( PAboutSection section : sectionList )
			{
				
				// One table per section is added to aboutLayout right after its header, so headers
				// and tables alternate in section order.
				TableLayout tableLayout = new TableLayout( this ) ;
				String title = section.title ;
				// A null or empty title adds no header, and the section's table follows the
				// previous one directly.
				if( title != null && title.length() > 0 )
				{
					TextView titleView = Style.createHeaderView( this ) ;
					titleView.setGravity( Gravity.CENTER ) ;
					titleView.setText( title ) ;
					titleView.setPadding(
							ScreenUtil.dpToPx( this , titlePaddingHorizontal ) ,
							ScreenUtil.dpToPx( this , titlePaddingVertical   ) ,
							ScreenUtil.dpToPx( this , titlePaddingHorizontal ) ,
							ScreenUtil.dpToPx( this , titlePaddingVertical   ) ) ;
					aboutLayout.addView( titleView ) ;
				}
				
				ArrayList< PAboutBlock > blockList = section.blocks ;
				if( blockList != null && ! blockList.isEmpty() )
				{
					for( PAboutBlock block : blockList )
					{
						TextView textView = Style.createTextView( this ) ;
						textView.setPadding(
								ScreenUtil.dpToPx( this , blockPaddingHorizontal ) ,
								ScreenUtil.dpToPx( this , blockPaddingVertical   ) ,
								ScreenUtil.dpToPx( this , blockPaddingHorizontal ) ,
								ScreenUtil.dpToPx( this , blockPaddingVertical   ) ) ;
						textView.setText( block.text ) ;
						switch( block.type )
						{
							case ICONIFIED :
								// In iconified and numbered rows, column 1 holds the text, so
								// making it shrinkable lets long text wrap instead of widening the
								// row past the screen.
								tableLayout.setColumnShrinkable( 1 , true ) ;
								ImageView imageView = new ImageView( this ) ;
								imageView.setPadding(
										ScreenUtil.dpToPx( this , iconPadding ) , 0 ,
										ScreenUtil.dpToPx( this , iconPadding ) , 0 ) ;
								Bitmap iconBitmap = ScreenUtil.loadBitmap(
										getResources()                                ,
										block.iconResId                               ,
										ScreenUtil.dpToPx( this , block.iconWidth  )  ,
										ScreenUtil.dpToPx( this , block.iconHeight ) )   ;
								// Each loaded bitmap is kept here because the ImageView alone
								// would not let onRelease find it to recycle.
								iconBitmaps.add( iconBitmap ) ;
								imageView.setImageBitmap( iconBitmap );
								TableRow mixedRow = new TableRow( this ) ;
								mixedRow.setGravity( Gravity.CENTER_VERTICAL ) ;
								mixedRow.addView( imageView ) ;
								mixedRow.addView( textView  ) ;
								tableLayout.addView( mixedRow ) ;
								break                           ;
							case NUMBERED : 
								tableLayout.setColumnShrinkable( 1 , true ) ;
								TextView numberView = Style.createTextView( this , "style.text.size" , "style.text.title.color" );
								// Without a number, the number cell stays empty but the row still
								// has two cells, so its text lines up with numbered rows.
								if( block.number != null && block.number.length() > 0 )
									numberView.setText( block.number + ") " ) ;
								TableRow spanRow = new TableRow( this ) ;
								// Top gravity keeps the number level with the first line when the
								// text wraps over several lines.
								spanRow.setGravity( Gravity.TOP ) ;
								spanRow.addView( numberView ) ;
								spanRow.addView( textView   ) ;
								tableLayout.addView( spanRow ) ;
								break                          ;
							case SIMPLE :
								// Simple rows have only column 0, so that is the column made
								// shrinkable.
								tableLayout.setColumnShrinkable( 0 , true ) ;
								TableRow standardRow = new TableRow( this ) ;
								standardRow.addView( textView ) ;
								tableLayout.addView( standardRow ) ;
								break                              ;
						}
					}
				}

				// A section with no blocks still adds an empty table.
				aboutLayout.addView( tableLayout ) ;
			}
			
		}

		scrollView.addView( aboutLayout ) ;
		linearLayout.addView( scrollView ) ;

		contentView.setCenter( linearLayout ) ;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, so the orientation is fixed before
        // PActivity's setup runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onRelease()
	{
		super.onRelease();
		
		// Every bitmap that an iconified block loaded is released.
		for( Bitmap iconBitmap : iconBitmaps )
			iconBitmap.recycle() ;
		iconBitmaps.clear() ;
	}
}
