/*
 * Dialog button listener that dismisses its dialog, whatever action code it was built with.
 */
package app.equalizer;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener{
    public final int action;
    public DismissClickListener(int action){this.action = action;}
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Every case, unknown codes included, dismisses; the which argument is ignored.
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
