// Stand-in for the app store's in-app update manager (see a): a() gives the info task, b() starts
// the update flow as an activity for result with the code it is given.
package d.g.b.d.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import d.g.b.d.a.h.o;

public class b_2 {
    /** 1 is "no update", 2 "update available"; only a test sets it. */
    public static int availability = 1;

    public o<a> a() {
        return new o<>(new a(availability));
    }

    public boolean b(a info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent("android.intent.action.VIEW"), requestCode);
        return true;
    }
}
