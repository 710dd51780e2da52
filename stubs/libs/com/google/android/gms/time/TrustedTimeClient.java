// Stand-in for Play services time's TrustedTimeClient (com.google.android.gms:play-services-time):
// the current time, here from the system clock.
package com.google.android.gms.time;

public interface TrustedTimeClient {
    Long computeCurrentUnixEpochMillis();
}
