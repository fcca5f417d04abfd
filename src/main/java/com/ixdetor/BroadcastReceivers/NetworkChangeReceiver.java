/*
 * Checks internet connectivity whenever the broadcast arrives and, once connected, hands control
 * to the main activity to send work that was held back while offline. The receiver is only useful
 * when registered with that activity as its context.
 */
package com.ixdetor.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixdetor.R;
import com.ixdetor.SYMainActivity;
import com.ixdetor.util.DeviceUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        //check if network connection is availabe
        boolean isConnected = DeviceUtil.isConnectedToInternet(context);
        Log.d("contect", "connected"+String.valueOf(isConnected));

        // Nothing happens while offline, and the receiver waits for the next broadcast.
        if (isConnected){

            //Sumbit inquery after network connection is resumed.
            SYMainActivity activity = (SYMainActivity)context;
            // Unregistering first stops later connectivity broadcasts from replaying the same
            // offline work again. The cast above throws ClassCastException if the context is not
            // the main activity.
            activity.unregisterBroadcastReceiver();
            activity.fetchAndSubmitInqueryFormFromDataBase(activity.getString(R.string.inquery_online_msg),false);
            activity.checkTellFriendFormOfflineData(activity.getString(R.string.inquery_online_msg));
            activity.checkSubscribeOfflineData();
            activity.getRegistrationId();

        }

    }
}
