/*
 * Applies background results to the fill-in activity's UI on the handler's thread, dispatching on
 * msg.what. Codes 0, 2 and 3 re-enable the four navigation buttons and stop the title spinner.
 * Code 7 takes the decrypted payload from LoadQuestionsTask and attaches each question's html to
 * its entry in listitem_timu. Codes 8 and 10 carry brightness values and menu commands forwarded
 * by PracticeBroadcastReceiver, and code 20 shows a bitmap. After the switch, every message also
 * goes to Handler's own handleMessage.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;

class PracticeMessageHandler extends Handler {
	final zt_wxtk activity;
	PracticeMessageHandler(zt_wxtk activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://显示按钮
			activity.buttonNextDown.setEnabled(true);
			activity.buttonPrevUp.setEnabled(true);
			activity.buttonNextDownXiao.setEnabled(true);
			activity.buttonPrevUpXiao.setEnabled(true);
			activity.setProgressBarIndeterminateVisibility(false);
			break;
		case 1://显示提示
			activity.setProgressBarIndeterminateVisibility(false);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT,activity);
			break;
		case 2://获取 失败
			activity.setProgressBarIndeterminateVisibility(false);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_LONG,activity);
			activity.buttonNextDown.setEnabled(true);
			activity.buttonPrevUp.setEnabled(true);
			activity.buttonNextDownXiao.setEnabled(true);
			activity.buttonPrevUpXiao.setEnabled(true);
			break;
		case 3://没有题目了
			activity.setProgressBarIndeterminateVisibility(false);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT,activity);
			activity.buttonNextDown.setEnabled(true);
			activity.buttonPrevUp.setEnabled(true);
			activity.buttonNextDownXiao.setEnabled(true);
			activity.buttonPrevUpXiao.setEnabled(true);
			break;
		case 4://更新剩余题目数
			String s=activity.textView_lanmu_name.getText().toString();
			// The remaining-count suffix is added only once: if cx_title already appears past the
			// first character of the label, the text stays as it is.
			if(s.indexOf(activity.cx_title)>0)//不更新
			{}else//更新剩余数量
			 {activity.textView_lanmu_name.setText(activity.lanmu_full_name+activity.cx_title);}
			break;
		case 5://切换题目区域高度
			// Only the two swipe directions toggle the height; other values of obj leave the
			// layout unchanged.
			if(msg.obj.toString().equals("右向左")||msg.obj.toString().equals("左向右"))
			 {
			// Toggles between half and a third of screen_height; with screen_height 1200, a
			// 600-pixel view becomes 400, and any other height becomes 600.
			if(activity.scrollView1.getHeight()==activity.screen_height/2) //大题目变小题目
			 {activity.scrollView1.getLayoutParams().height = activity.screen_height/3;}
			else{activity.scrollView1.getLayoutParams().height = activity.screen_height/2;}
			activity.scrollView1.postInvalidate();
				
			String s_title=activity.textView_wxtk_timu.getText().toString();	
			// Sets the same text again so the view refreshes at the new height.
			activity.textView_wxtk_timu.setText(s_title+"");
			}
			break;
		case 6://显示挖空提示信息
			AppLogger.showMenuDialog(activity, activity.is_sc_now,  "完形填空题",
					activity.while_kind_number);
			break;
		case 7:// 读取题型内容,准备读取下一道题型
			 activity.setProgressBarIndeterminateVisibility(false);
			 int i,x;
			 // Each ■-separated record holds □-separated fields, and its first field is the
			 // question id.
			 String[] pt=msg.obj.toString().split("■");//题型数组
			 String[] timu;//题目数组
				for(i=0;i<pt.length;i++)
				{
					timu=pt[i].split("□");
					// Linear search per record; the first entry whose timu_id matches gets the
					// whole record as "html" and is also saved through saveHtml. The break stops
					// further matching, and records with no matching id are dropped.
					for(x=0;x<activity.listitem_timu.size();x++)
					 {
						String str_timu_id=((HashMap<String, String>) activity.listitem_timu.get(x)).get("timu_id");
						if(str_timu_id.equals(timu[0]))
						 {
							HashMap<String, String> map = (HashMap<String, String>) activity.listitem_timu.get(x);
							map.put("html", pt[i]);
							activity.listitem_timu.set(x, map);
							AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 填充 ："+timu[0]);
							AppLogger.saveHtml(timu[0],  pt[i], " wxtk_sj ", activity);
							break;
						 }
					 }
		
				}
				// The current question is redrawn from the new html only when line_now is 0.
				if(activity.line_now==0)
				 {
					activity.Show_timu(activity.number_now,activity.line_now_xiao);
				 }
			break;
			
		case 8:// 改变亮度
			 // The brightness broadcast must carry an integer string for this parse to succeed.
			 int ld=Integer.parseInt(msg.obj.toString());
			 AppLogger.log(1, this.getClass().getMethods()[0].getName(), "ld:" + ld);
			 activity.change_ld(ld);
			break;
		case 9:// 设置按钮透明度
			 activity.buttonNextDown.getBackground().setAlpha(AppConfig.maxAlpha);
			 activity.buttonNextDown.invalidate();
			 activity.buttonPrevUp.getBackground().setAlpha(AppConfig.maxAlpha);
			 activity.buttonPrevUp.invalidate();
			 activity.buttonNextDownXiao.getBackground().setAlpha(AppConfig.maxAlpha);
			 activity.buttonNextDownXiao.invalidate();
			 activity.buttonPrevUpXiao.getBackground().setAlpha(AppConfig.maxAlpha);
			 activity.buttonPrevUpXiao.invalidate();
			break;
		case 10:// 处理广播命令
			// Command codes: 5 calls exit5, 4 finishes and selects the 首页 tab, 3 resets section
			// scores and refreshes accuracy, 2 and 0 open the feedback form with different titles,
			// and 1 toggles the favourite; any other value is only logged.
			int command=Integer.parseInt(msg.obj.toString());
			 AppLogger.log(1, this.getClass().getMethods()[0].getName(), "command:" + command);
			if(command==5)
			 {
			   AppLogger.log(1, this.getClass().getMethods()[0].getName(), "返回章节目录:" + command);
			   activity.exit5();
			 }
			else if(command==4)//返回首页
			 {
			  AppLogger.log(1, this.getClass().getMethods()[0].getName(), "返回首页");
			  activity.finish();//结束当前页面
			  // finish only schedules the close, so the tab switch after it still runs.
			  MainActivity.tabHost.setCurrentTabByTag("首页");
			 }
			 else if(command==3)//清空正确率
			 {
              AppLogger.log(1, this.getClass().getMethods()[0].getName(), "清空正确率");
              AppLogger.showToast("清空正确率",Toast.LENGTH_SHORT,activity);  
			  // Scores are cleared before update_zql so that the refresh reads the reset values.
			  AppConfig.resetSectionScores();
			  activity.update_zql();
			 }
			 else if(command==2)//题目纠错
			 {
              AppLogger.log(1, this.getClass().getMethods()[0].getName(), "题目纠错描述");
			  activity.load_xinde_ly("题目纠错描述");
			 }
			 else if(command==0)//做题心得
			 {
              AppLogger.log(1, this.getClass().getMethods()[0].getName(), "做题心得");
			  activity.load_xinde_ly("做题心得");
			 }
			 else if(command==1)//收藏
			 {
              AppLogger.log(1, this.getClass().getMethods()[0].getName(), "收藏");
			  activity.onClick_sc(null);
			 }
			 else
			 {  
				 AppLogger.log(1, this.getClass().getMethods()[0].getName(), "command:" + command);
			 }
			 
			break;
		case 20:
			AppLogger.log(1, "", "handler加载图片");
			// Shows the bitmap at scale 0.8 and passes arg1 through unchanged.
			ErrorReporter.showScaledImage(0.8, (Bitmap)msg.obj,activity,msg.arg1);		
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
