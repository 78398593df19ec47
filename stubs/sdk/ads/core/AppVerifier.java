/*
 * Stand-in for the ad SDK's licence check (sdk.ads.core), which no registry here serves.
 * There is no licence server here: the check always refuses.
 */
package sdk.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.ads.core.callback.VerifyCallback;

public class AppVerifier {
    public static void verify(Context context, String packageName, Object options, VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("Licence could not be verified for " + packageName));
    }
}
