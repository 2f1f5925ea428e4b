// Stand-in for the JPush SDK (push service that can't be had here): the service apps extend; it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
