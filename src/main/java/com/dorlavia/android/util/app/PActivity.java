/*
 * Base activity that creates an ActivityHelper in onCreate, takes its preferences, and forwards
 * pause, resume, configuration changes and destroy to it. The ActivityHelper.Listener callbacks it
 * implements are onInit, onRelease, onSuspend, onResumeCheck and isPremium. onResumeCheck resumes
 * the ad controller, requests permissions only on its first run per instance, and writes the flash
 * mode that fits device support and camera permission. Transitions are made instant through
 * overridePendingTransition(0, 0), and a back press can open the loading-back activity depending
 * on a remote config value.
 */
package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.loading.PLoadingBackActivity;

import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AppLogger;
import unnamed.DeviceCheck;
import unnamed.FlashController;
import unnamed.FlashDevice;
import unnamed.FlashDevices;
import unnamed.FlashPrefs;
import unnamed.Permissions;
import unnamed.PermissionCallback;
import unnamed.PromoManager;
import unnamed.RemoteConfig;
import unnamed.TagUtil;

public class PActivity extends Activity implements ActivityHelper.Listener
{
	protected final String logTag = TagUtil.buildTag( "max-u " , getClass() ) ;
	
	private ActivityHelper helper ;
	protected SharedPreferences prefs;
	
	private boolean secretUnlocked ;
    private boolean menuKeyDown ;
    private int volumeDownCount ;
    private int volumeUpCount ;
    /**
     * Makes the permission request in onResumeCheck happen only on the first resume check of this
     * instance.
     */
    private boolean permissionsRequested;

	protected FlashController flashController;
	private boolean cameraFeatureEnabled = false;

	/**
	 * Only camera results are handled: a denial stores NOT_AUTHORIZED, and a grant marks the
	 * camera authorized and stores a flash mode.
	 */
	protected void onPermissionResult(final String type, final boolean success) {
		if ("android.permission.CAMERA".equals(type)) {
			if (success) {
				FlashPrefs.setCameraAuthorized(prefs, true);
				if (FlashMode.DISABLED == FlashMode.FLASH) {
					FlashPrefs.setFlashMode(prefs, FlashMode.FLASH);
				} else {
					FlashPrefs.setFlashMode(prefs, FlashMode.DISABLED);
				}
			} else {
				FlashPrefs.setFlashMode(prefs, FlashMode.NOT_AUTHORIZED);
			}
		}
	}
    
	protected AdController adController;
	
	// A stored value of 3644 keeps the ad controller from being created.
	protected final void initAdController( final boolean isFullScreen ) {
		// The default of 623 is used when the key has never been stored.
		final boolean secret = prefs.getInt("pref.pactivity", 623) == 3644;
		// The controller is created at most once; later calls keep the existing one.
		if (this.adController == null && !secret) {
			this.adController = PromoManager.getInstance().createAdController( this , isFullScreen );
		}
	}
    
	@Override
	public boolean isPremium()
	{
		return false ;
	}
	
	@Override
	public void onInit()
	{
		
	}
	
	@Override
	public void onRelease() {
		if( adController != null )
		{
			// The controller is set back to null after being destroyed, so a later
			// initAdController can create a new one.
			adController.destroy() ;
			adController = null ;
		}
	}
	
	@Override
	public void onSuspend() {
		if( this.adController != null ) {
			this.adController.pause() ;
		}

		if (this.flashController != null) {
			this.flashController.stop();

			FlashDevices.get(this);
		}
	}

	@Override
	public void onResumeCheck() {
		if( this.adController != null ) {
			this.adController.resume() ;
		}

		if (!permissionsRequested) {
			permissionsRequested = true;

			final ArrayList<String> permissions = new ArrayList<>();

			if (cameraFeatureEnabled && !Permissions.isCameraAllowed(this)
					&& FlashMode.DISABLED == FlashMode.FLASH && FlashDevices.get(this).isSupported()) {
				permissions.add("android.permission.CAMERA");
			}

			// With nothing to ask for, no request is made, but permissionsRequested stays true, so
			// the check is not repeated.
			if (!permissions.isEmpty()) {
				Permissions.request(this, new PermissionCallback() {
					@Override
					public void onResult(String permission, boolean success) {
						PActivity.this.onPermissionResult(permission, success);
					}
				}, permissions);
			}
		}

		if (cameraFeatureEnabled) {
			final boolean deviceHasFlash = DeviceCheck.hasCameraFlash(this);
			if (!deviceHasFlash) {
				FlashPrefs.setCameraAuthorized(prefs, false);
			}

			final FlashDevice flashDevice = FlashDevices.get(this);

			// Lack of support takes precedence over lack of permission; when both hold,
			// NOT_SUPPORTED is stored.
			if (!flashDevice.isSupported()) {
				FlashPrefs.setFlashMode(prefs, FlashMode.NOT_SUPPORTED);
			} else if (!Permissions.isCameraAllowed(this)) {
				FlashPrefs.setFlashMode(prefs, FlashMode.NOT_AUTHORIZED);
			}

			if (deviceHasFlash) {
				final boolean cameraAuthorized = FlashPrefs.isCameraAuthorized(prefs);
				final FlashMode flashMode = FlashPrefs.getFlashMode(prefs, FlashMode.DISABLED);
				final boolean flashOn = flashMode == FlashMode.FLASH || flashMode == FlashMode.TORCHE;

				// The controller is enabled when the camera is authorized or the stored mode is
				// FLASH or TORCHE.
				final boolean enabled = cameraAuthorized || flashOn;
				this.flashController.setEnabled(enabled);

				flashDevice.attach(this.flashController);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The transition animation is removed only when no interstitial was shown.
		if (!AdManager.showInterstitial(this)) {
			this.overridePendingTransition(0, 0);
		}
	}
	
	protected final void startAds() {
		this.initAdController( true );
	}
	
	public void openSettings()
	{
		
	}

	public final boolean isFreeVersion() {
		final String packageName = this.getPackageName();
		// For example, a package name ending in ".free" counts as the free version.
		return packageName.endsWith(".free");
	}
	
	
	
	@Override
	public void onBackPressed() {
		final RemoteConfig rc = RemoteConfig.getInstance();
		final String backInterstitial = rc.getString("enable.backinterstitial");
		
		final boolean enableInterstitialOnBackBtn;
		// With no remote value, only an activity whose simple name is MainActivity shows the back
		// interstitial; otherwise the value must equal the fully qualified class name.
		if (backInterstitial == null || backInterstitial.trim().isEmpty()) {
			enableInterstitialOnBackBtn = "MainActivity".equals(this.getClass().getSimpleName());
		} else {
			enableInterstitialOnBackBtn = backInterstitial.equals(this.getClass().getName());
		}
		
		if (enableInterstitialOnBackBtn) {
			final Intent intent = new Intent(PActivity.this, PLoadingBackActivity.class);
	        // The loading activity is started before super.onBackPressed finishes this one.
	        startActivity(intent);
		}
		
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		this.helper.onConfigurationChanged();

		final AdController ad = this.adController;
		if (ad != null) {
			ad.onConfigurationChanged(newConfig);
			PromoManager.getInstance().refresh();
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// While this activity is in front, the volume keys adjust media volume.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		this.helper = new ActivityHelper(this);
		// prefs is set before helper.init, so any callback made during init can already read it.
		this.prefs = this.helper.prefs;
		this.helper.init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.helper.destroy();
	}
	
	// Holding menu, then volume down three times and volume up three times toggles the hidden flag.
	@Override
	public boolean onKeyDown( int keyCode , KeyEvent event )
	{
        int code = event.getKeyCode() ;

        // The volume-down count resets only when the menu key goes from released to pressed.
        if( code == KeyEvent.KEYCODE_MENU ) {
            boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
            if (this.menuKeyDown != down) {
                this.menuKeyDown = down;
                if (down) {
                    volumeDownCount = 0;
                }
            }
        }

        if (this.menuKeyDown) {
            if( code == KeyEvent.KEYCODE_VOLUME_DOWN ) {
                volumeDownCount++ ;
                // The third down resets the up count; a fourth down makes the count 4, and up
                // presses then have no effect until menu is pressed again.
                if( volumeDownCount == 3 ) {
                    volumeUpCount = 0 ;
                }
            }

            // Trace: menu held, three downs, then three ups; the third up makes volumeUpCount 3
            // and flips the flag.
            if( volumeDownCount == 3 ) {
                if( code == KeyEvent.KEYCODE_VOLUME_UP ) { volumeUpCount++ ; }

                if( volumeUpCount == 3 ) {
                    boolean newState = ! secretUnlocked ;
                    if( newState != secretUnlocked ) {
                        this.secretUnlocked = newState ;
                    }
                }
            }
        }

		return super.onKeyDown( keyCode , event ) ;
	}
	
	@Override
	public boolean onKeyUp( int keyCode , KeyEvent event )
	{
		// The menu key's release reaches only this handler, so the held state ends here.
		if( event.getKeyCode() == KeyEvent.KEYCODE_MENU )
			this.menuKeyDown = false ;
		return super.onKeyUp( keyCode , event ) ;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.helper.pause();
	}

	@Override
	public void onRequestPermissionsResult( int requestCode , String permissions[] , int[] grantResults ) {
		Permissions.handleResult( requestCode , permissions , grantResults );
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		this.helper.resume();
	}

	@Override
	protected void onStart() {
		// Logs the simple class name on each start, before super.onStart.
		AppLogger.instance.log( this.getClass().getSimpleName() ) ;
		super.onStart();
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Replaces the default transition with none for every activity started from here.
		this.overridePendingTransition(0, 0);
	}
}
