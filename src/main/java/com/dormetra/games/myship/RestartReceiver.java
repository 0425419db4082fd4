/*
 * Starts Myship whenever this receiver gets a broadcast. FLAG_ACTIVITY_NEW_TASK is set because the
 * launch comes from a receiver context, not from an activity.
 */
package com.dormetra.games.myship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
            Intent uiIntent = new Intent();
            uiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uiIntent.setClass(context, Myship.class);
            context.startActivity(uiIntent);
    }
}
