/*
 * Finishes a microphone toggle once the audio permission request answers. On a grant it checks the
 * microphone box itself and enables the threshold slider from the value the toggle listener
 * received. On a refusal nothing changes.
 */
package com.dorlavia.lighter;

import unnamed.PermissionCallback;

final class BlowThresholdPermissionCallback implements PermissionCallback {
    private final BlowThresholdToggleListener listener;

    private final Object newValue;

    BlowThresholdPermissionCallback(final BlowThresholdToggleListener listener, final Object newValue) {
        this.listener = listener;
        this.newValue = newValue;
    }

    @Override
    public final void onResult(final String permission, final boolean granted) {
        if (granted) {
            listener.microPreference.setChecked(true);
            listener.thresholdPreference.setEnabled((Boolean) newValue);
        }
    }
}
