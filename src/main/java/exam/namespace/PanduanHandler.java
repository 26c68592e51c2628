/*
 * Turns numbered messages into UI changes on the true/false-question screen. PanduanLoader sends 7
 * (decrypted records), 3 (no questions) or 2 (failure), and PanduanBroadcastReceiver sends 8
 * (button alpha) and 10 (menu command). Each case reads or writes the activity's views and items
 * list directly, so those must exist before messages arrive.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;

class PanduanHandler extends Handler {
	
	final zt_panduan activity;

	PanduanHandler (final zt_panduan activity){
		this.activity = activity;
		
	}
	
	@Override
	public void handleMessage(Message message){
		String content;
        switch(message.what){
	        case 0:
	            activity.nextUpButton.setEnabled(true);
	            activity.nextDownButton.setEnabled(true);
	            
	            activity.setProgressBarIndeterminateVisibility(false);
	            break;
	        case 1:
	        	activity.setProgressBarIndeterminateVisibility(false);
	        	AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT, activity);
	        	break;
	        case 2:
	        	activity.setProgressBarIndeterminateVisibility(false);
	            AppLogger.showToast(message.obj.toString(), Toast.LENGTH_LONG, activity);
	        	break;
	        // PanduanLoader sends this with "无题" when the server has no questions, so the
	        // navigation buttons become usable again and a short toast appears.
	        case 3:
	            activity.nextUpButton.setEnabled(true);
	        	activity.nextDownButton.setEnabled(true);
	        	
	        	activity.setProgressBarIndeterminateVisibility(false);
	        	//下载完成
	            AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT, activity);
	        	break;
	        case 4:           
	        	content = activity.categoryText.getText().toString();
	        	// Appends the suffix to the category title once; if the title already contains it
	        	// after the first character, it is left alone, so repeated what 4 messages don't
	        	// stack it.
	        	if(content.indexOf(activity.suffix) > 0){
	        		//取消
	        	}else{
	        		activity.categoryText.setText(activity.lanmuName + activity.suffix);
	        	}
	        	break;
	        case 5:  
				//改变模式		
				content = message.obj.toString();
				
				// A visible remark text means the answer is already showing, so the swipe moves to
				// the next or previous question; otherwise the first swipe only reveals the
				// answer.
				if(content.equals("右向左")){
		            if(activity.remarkText.getVisibility() == View.VISIBLE){
			            activity.onClick_next_down(null);			         
		            }else{
			            activity.showAnswer(0);
		            }
				}else if(content.equals("左向右")){
		            if(activity.remarkText.getVisibility() == View.VISIBLE){
			            activity.onClick_next_up(null);
		            }else{
			            activity.showAnswer(0);
		            }
				}
				break;   
	        case 6:
	        	//查看判断题分析
	        	AppLogger.showMenuDialog(activity, activity.favorited, "判断题", activity.mode);
	        	break;	        	
	        case 7:        	
	            activity.setProgressBarIndeterminateVisibility(false);
	        	content = message.obj.toString();
				// Records are split on "■" and fields on "□". The first field is compared with
				// each item's "timu_id", and on the first match the whole record is stored as that
				// item's "html" and saved. A record with no matching item is dropped.
				String[] arr1 = content.split("■");
				for(int j=0;j< arr1.length;j++){
					String[] arr2 = arr1[j].split("□");

		            for(int i=0;i<activity.items.size();i++){
		        		if(activity.items.get(i).get("timu_id").equals(arr2[0])){
		        			//题目详细信息已下载, 填充之
		        			HashMap<String,String> m =activity.items.get(i);
		                    m.put("html", arr1[j]);
		                    activity.items.set(i, m);	
		                    AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 填充 ："+ arr2[0] );
		                    AppLogger.saveHtml(arr2[0],  activity.items.get( i ).get("html").toString(), " pdt_sj ", activity);	
		                    break;
		        		}
		        	}
				}
	        	
	            // With navState 0, the first question is shown as soon as its content arrives.
	            if(activity.navState == 0 ){
	            	activity.showQuestion();//自动加载第一题目	    
	            }
	            break;
	        case 8:
	        	// A non-numeric ld throws NumberFormatException here, because nothing catches it.
	        	int ld = Integer.parseInt(message.obj.toString());
	        	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "ld:"+ ld);
	        	activity.refreshButtonAlpha(ld);
	        	break;
	        case 9:
	            activity.nextDownButton.getBackground().setAlpha(AppConfig.maxAlpha);
	            activity.nextDownButton.invalidate();
	            activity.nextUpButton.getBackground().setAlpha(AppConfig.maxAlpha);
	            activity.nextUpButton.invalidate();
	        	break;
	        case 10:
	        	//操作题目（这个方法在广播、传递消息方法内部有调用）
	        	int command = Integer.parseInt(message.obj.toString());
	        	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "command:"+ command);
	        	if(command == 5){
	        		//章节目录
	        		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "返回章节目录:"+ command);
	        		activity.goBack();	        	
	        	}else if(command == 4){
	        		//首页
	        		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "返回首页");
	        		// Finishes this screen, then switches MainActivity's static tabHost to the
	        		// "首页" tab.
	        		activity.finish();
	        	    MainActivity.tabHost.setCurrentTabByTag("首页");
	        	}else if(command == 3){
		        	//清空正确率    				    	   
		        	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "清空正确率");
		        	AppLogger.showToast("清空正确率", Toast.LENGTH_SHORT, activity);
		     	   	// All eight section scores are zeroed first, so updateCorrectRate runs after
		     	   	// every one is cleared.
		     	   	AppConfig.sectionScore1 = 0.00;
		     	   	AppConfig.sectionScore2 = 0.00;
		     	   	AppConfig.sectionScore3 = 0.00;
		     	   	AppConfig.sectionScore4 = 0.00;
		     	   	AppConfig.sectionScore5 = 0.00;
		     	   	AppConfig.sectionScore6 = 0.00;
		     	   	AppConfig.sectionScore7 = 0.00;
		     	   	AppConfig.sectionScore8 = 0.00;
			    		
		     	   	activity.updateCorrectRate();
	            }else if(command == 2){
					//题目纠错
	            	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "题目纠错描述");
	            	activity.openCommentDialog("题目纠错描述");	
				}else if(command == 0){
					//做题心得
					AppLogger.log(1, this.getClass().getMethods()[0].getName(), "做题心得");
					activity.openCommentDialog("做题心得");	
				}else if(command == 1){
					//收藏	
					AppLogger.log(1, this.getClass().getMethods()[0].getName(), "收藏");					
					activity.onClick_sc(null);	
				}else{
					AppLogger.log(1, this.getClass().getMethods()[0].getName(), "command:"+ command);
				}
	        	break;
	        case 20:
        		AppLogger.log(1,"","加载图片");
        		// The Bitmap in obj is shown scaled by 0.8, with arg1 passed through to
        		// showScaledImage.
        		ErrorReporter.showScaledImage(0.8, (Bitmap )message.obj, activity, message.arg1);
        		break;
        }
        // What values that no case matches fall through to the base Handler.
        super.handleMessage(message);
    }
}
