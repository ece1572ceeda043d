package com.dorroza.apppublic.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Sends a legal aid application; outside this part of the app, which only checks whether it runs.
 */
public class JaaidApplyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
