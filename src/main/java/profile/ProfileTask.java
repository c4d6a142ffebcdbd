package profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** Writes the app's baseline profile for the runtime, a few seconds after start-up. */
public final class ProfileTask implements Runnable {
    public final Context context;

    public ProfileTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
