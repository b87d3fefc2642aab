// Stand-in for the app store's in-app update service, which is not rebuilt here: the update info.
// It answers "no update" (1) unless a test sets AppUpdateManager.availability itself.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /** Every update type is allowed only when an update is available. */
    public boolean isUpdateTypeAllowed(int type) {
        return availability == 2;
    }
}
