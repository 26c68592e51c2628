/*
 * Opens the question that a search result points to. It reads ItemKey and ItemText from the
 * clicked row of the find activity's listView and picks the question screen from the type phrase
 * in ItemText. Each screen gets the column id, the matching id list from the find activity, the
 * key as find_id and cuoti "3".
 */
package exam.namespace;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;

class ResultClickListener implements AdapterView.OnItemClickListener{
		ResultClickListener(find f){
			this.parent = f;
		}
		final find parent;
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> item =(HashMap<String, String>)this.parent.listView.getItemAtPosition(position);
			String key = (String) item.get("ItemKey");
			String itemClass = (String) item.get("ItemText");

			// A phrase must appear after the first character, since indexOf > 0 rejects a match at
			// index 0. The checks run in order, so the last, shorter phrase catches only text no
			// earlier phrase matched; text with none of them opens nothing.
			if(itemClass.indexOf("等级不够")>0){
				AppLogger.showToast("请用注册码提升等级!",Toast.LENGTH_SHORT,this.parent);
			}else if(itemClass.indexOf("单选题")>0){
				//读取题目内容
				Intent i = new Intent(this.parent, zt_danxuan.class);
				i.putExtra("lanmu_id", AppConfig.columnId);//获取本页面数据id号
			    i.putExtra("timu_id", this.parent.dxts);
			    i.putExtra("find_id", key);//要查找的题key号。
			    i.putExtra("cuoti", "3");
			    this.parent.startActivity(i);
			}else if(itemClass.indexOf("多选题")>0){
				//读取题目内容
				Intent i = new Intent(this.parent, zt_duoxuan.class);
				i.putExtra("lanmu_id", AppConfig.columnId);//获取本页面数据id号
			    i.putExtra("timu_id", this.parent.dx1ts);
			    i.putExtra("find_id", key);//要查找的题key号。
			    i.putExtra("cuoti", "3");
			    this.parent.startActivity(i);
			}else if(itemClass.indexOf("判断题")>0){
				//读取题目内容
				Intent i = new Intent(this.parent, zt_panduan.class);
				i.putExtra("lanmu_id", AppConfig.columnId);//获取本页面数据id号
			    i.putExtra("timu_id", this.parent.pdts);
			    i.putExtra("find_id", key);//要查找的题key号。
			    i.putExtra("cuoti", "3");
			    this.parent.startActivity(i);
			}else if(itemClass.indexOf("答题")>0){
				//读取题目内容
				Intent i = new Intent(this.parent, zt_jianda.class);
				i.putExtra("lanmu_id", AppConfig.columnId);//获取本页面数据id号
			    i.putExtra("timu_id", this.parent.jdts);
			    i.putExtra("find_id", key);//要查找的题key号。
			    i.putExtra("cuoti", "3");
			    this.parent.startActivity(i);
			}

		}
		
	}
