/*
 * Implements context menu creation for the software screen but adds nothing: onCreateContextMenu
 * leaves the given menu as it is.
 */
package exam.namespace;

import android.view.ContextMenu;
import android.view.View;

//创建右键弹出菜单监听器
class SoftwareContextMenuListener implements View.OnCreateContextMenuListener {
	final software softwareRef;

	SoftwareContextMenuListener(software swref){
		softwareRef = swref;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	}

}
