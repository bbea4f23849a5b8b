/*
 * The states a camera flash can be in, stored by name through FlashPrefs.
 */
package com.dorlavia.android.util.camera.flash;

public enum FlashMode {
	DISABLED, FLASH, TORCHE, NOT_AUTHORIZED, NOT_SUPPORTED
}
