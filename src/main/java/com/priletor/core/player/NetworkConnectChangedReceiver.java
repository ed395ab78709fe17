/*
 * On each broadcast, reads the active network and shows or hides the view's network notice to
 * match.
 */
package com.priletor.core.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priletor.core.player.view.PlayerView;

/**
 * Tells the player view when the device loses or gets back its network connection.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private final PlayerView playerView;

    public NetworkConnectChangedReceiver(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected, and the
        // state is read fresh each time instead of from the intent extras.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        playerView.setNetworkConnected(info != null && info.isConnected());
    }
}
