// Plain stand-in helper shared by the ad SDK stand-ins in stubs/: no network and no real ads.
package stubs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A placeholder banner, and the load and the placeholder ad dialog that the stand-ins share.
 */
public class Placeholder extends TextView {
    protected String adUnitId;

    public Placeholder(Context context) {
        super(context);
    }

    /** Loads the banner: once loaded it shows its network and ad unit id. */
    protected void load(String network) {
        later(() -> setText(network + " banner " + adUnitId));
    }

    /** A load completes by a post to the main looper. */
    public static void later(Runnable done) {
        new Handler(Looper.getMainLooper()).post(done);
    }

    /** Shows an ad as a dialog that names it; dismissing the dialog is the user closing the ad. */
    public static void show(Context context, String ad, Runnable closed) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(ad)
                .setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
