/*
 * Starts an app download when a row of the software list is tapped, reading the row's "ItemKey",
 * "ItemTitle" and "ItemText" entries from its HashMap.
 */
package exam.namespace;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

//list_view的条目单击事件
class SoftwareItemClickListener implements AdapterView.OnItemClickListener {
	final software softwareRef;

	SoftwareItemClickListener(software swref){
		softwareRef = swref;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		
		HashMap<String, String> item = (HashMap<String, String>)softwareRef.listView.getItemAtPosition(position);
		String apk = (String)item.get("ItemKey");
		String title = (String)item.get("ItemTitle");
		String text = (String)item.get("ItemText");
		
		// Rows whose text contains "大量" do nothing. On network type 2, a code 2 message carries a
		// refusal text to the screen's handler instead of starting UpdateDialogManager.
		if(text.indexOf("大量")<0){
			if(common.AppConfig.networkType == 2){
				Message msg = new Message();
				msg.obj= "抱歉,暂不支持在cmwap网络中下载软件!\n请切换到wifi或cmnet网络!";
				msg.what=2;
				softwareRef.handler.sendMessage(msg);
			}else{
				UpdateDialogManager updDlg = new UpdateDialogManager(softwareRef);
				updDlg.startUpdate(apk, title, text);
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"apk:"+apk);
			}
		}
		
		
	}
}
