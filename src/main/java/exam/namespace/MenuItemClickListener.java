/*
 * Dismisses the bottom menu on a grid tap and passes the tapped position to
 * BottomMenuDialog.sendCommand as the command number.
 */
package exam.namespace;

import android.view.View;
import android.widget.AdapterView;

import common.AppLogger;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
  final BottomMenuDialog dialog;
  MenuItemClickListener(BottomMenuDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    AppLogger.log(1, getClass().getMethods()[0].getName(), "click :"+position);
    // The dialog is dismissed before the broadcast.
    dialog.dismiss();
    dialog.sendCommand(position); 
  }

}
