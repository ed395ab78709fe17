/*
 * Static launcher for the update prompt.
 */
package com.calravo.chuchutui.update;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the update prompt (UpdateDialogActivity) for a response, passed as "update_data".
 */
public class UpdateLauncher {

    public static void start(Context context, UpdateVersionResponse response) {
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        intent.putExtra("update_data", response);
        // No FLAG_ACTIVITY_NEW_TASK is added, so this start needs an activity context.
        context.startActivity(intent);
    }
}
