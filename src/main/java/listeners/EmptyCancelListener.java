/*
 * Cancel listener that does nothing, so cancelling a dialog only dismisses it.
 */
package listeners;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
  @Override
  public final void onCancel(DialogInterface dialog) {}
}
