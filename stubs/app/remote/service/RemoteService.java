/*
 * Stand-in for the remote service that app.remote.client binds. The real one lives in another app
 * that can't be had here. For the package name it is sent, it answers with what the package
 * manager knows of that package: its installer and its first install time.
 */
package app.remote.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                if (code != FIRST_CALL_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                String packageName = data.readString();
                PackageManager manager = getPackageManager();
                Bundle answer = new Bundle();
                answer.putString("installer", manager.getInstallerPackageName(packageName));
                try {
                    answer.putLong("firstInstallTime",
                            manager.getPackageInfo(packageName, 0).firstInstallTime);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalArgumentException(packageName, e);
                }
                reply.writeBundle(answer);
                return true;
            }
        };
    }
}
