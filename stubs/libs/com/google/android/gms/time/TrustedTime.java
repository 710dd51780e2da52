// Stand-in for Play services time's TrustedTime (com.google.android.gms:play-services-time):
// creates a client whose time is the system clock, as a completed Play services Task.
package com.google.android.gms.time;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TrustedTime {
    private TrustedTime() {}

    public static Task<TrustedTimeClient> createClient(Context context) {
        // Always completes at once, while the Play services task can fail, and its client can
        // return null.
        return Tasks.forResult(System::currentTimeMillis);
    }
}
