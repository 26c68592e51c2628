/*
 * Context-menu listener for the find activity; its callback adds nothing to the menu.
 */
package exam.namespace;

import android.view.ContextMenu;
import android.view.View;

class ResultMenuListener implements View.OnCreateContextMenuListener{
		ResultMenuListener(find f){
			this.parent = f;
		}
		final find parent;
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		}
}
