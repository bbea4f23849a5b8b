/*
 * Receives broadcast intents and hands each one, with its context, unchanged to the shared install
 * handler instance.
 */
package com.dorlavia.android.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.InstallHandler;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive( Context context, Intent intent) {
    	InstallHandler.INSTANCE.handleInstall(context, intent);
    }
}
