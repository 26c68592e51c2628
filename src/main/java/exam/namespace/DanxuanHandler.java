/*
 * Applies, on the superman_danxuan screen's thread, the messages sent by DanxuanLoadTask,
 * DanxuanBroadcastReceiver and other senders, chosen by msg.what. Code 0 splits the decrypted
 * question text into shuzu2list, adds each question's score to maxxx or maxfx, shows the count and
 * displays the first question. The other codes hide the progress indicator, show toasts, advance
 * to the next question, change brightness or return to the home tab.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DanxuanHandler extends Handler{
	
	
	final superman_danxuan ref;
	
	DanxuanHandler(superman_danxuan ref){
		this.ref = ref;
	}
	
	@Override
	public void handleMessage(Message msg){
		
	    String[] temp1;
	    
	    switch (msg.what){
	    case 0: // 数据下载完成
	    	ref.button_next.setEnabled(true); // 按钮可操作
	    	ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示
	    	
	    	String obj=msg.obj.toString();
	    	// 拆分出各道题目
	    	String[] temp = obj.split("■");
	    	for(int j=0;j<temp.length;j++){
	    		ref.shuzu2list.add(temp[j].toString());
	    	}
	    	
	    	// 按题目类型累计分数
	    	for(int j=0;j<ref.shuzu2list.size();j++){
		    	String tempStr=ref.shuzu2list.get(j).toString();
		    	// Fields are "□"-separated: index 3 is the type and index 4 an integer score. For
		    	// type "信心类" with score "5", maxxx grows by 5; any other type adds to maxfx
		    	// instead. A question with fewer than five fields throws
		    	// ArrayIndexOutOfBoundsException.
		    	temp1 = tempStr.split("□"); // 题目各部分分割
		    	
		    	String type=temp1[3].toString();//题目类型
		    	String add=temp1[4].toString();//增加评分
		    	if(type.equals("信心类")){
		    		ref.maxxx+=Integer.parseInt(add);
		    	}else{
		    		ref.maxfx+=Integer.parseInt(add);
		    	}
		    		
	    	}
	    	
	    	ref.timu_num = ref.shuzu2list.size();
	    	ref.textView_duanxuan_lanmu.setText("‘信心评测’共 "+ref.timu_num+" 题.");
	    	ref.showNextQuestion();
		
	    	break;
	    case 3: //以错误信息提示用户
	    	ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示

	    	common.AppLogger.showToast(msg.obj.toString(),Toast.LENGTH_SHORT,ref);
	    	ref.button_next.setEnabled(true);
	    	ref.button_next.setText("读取评测题失败  返回");
	    	break;
	    	
	    case 1:
	    	ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示
	    	break; 	
	    case 2: // 数据读取失败
	    	ref.setProgressBarIndeterminateVisibility(false); // 隐藏进度指示
	    	// The failure is shown only while state is 0; setting state to 6 blocks a repeat.
	    	if(ref.state == 0){
	    		ref.state = 6;
	    		common.AppLogger.showToast(msg.obj.toString(),Toast.LENGTH_SHORT,ref);
	    		ref.button_next.setEnabled(true);
	    		ref.button_next.setText("读取评测题失败  返回");
	    	}
	    	
	    	break;
	    case 6:
	    	common.AppLogger.showMenuDialog(ref,false, "信心评测",0);
	    	break;
	    	
	    case 7:
		   	common.AppLogger.showToast(msg.obj.toString(),Toast.LENGTH_SHORT,ref);
		   	break;
	    case 5:
	    	if(msg.obj.toString().equals("右向左")){
	    		ref.onClick_next(null);
	    	}
	    	break;
	    case 4:
	    	// indexOf <= 0 rewrites the label both when extraText is missing (-1) and when the
	    	// label starts with it (0).
	    	if(ref.textView_duanxuan_lanmu.getText().toString().indexOf(ref.extraText) <=0 ){ //更新为总题数+后缀
		    	ref.textView_duanxuan_lanmu.setText(String.valueOf(ref.timu_zs_1) + ref.extraText);
		    }
	    	break;
	    case 8: // ld改变
	    	int ld = Integer.parseInt(msg.obj.toString());
	    	common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"ld:"+ld);
	    	ref.changeBrightness(ld);
	    	break;
	    case 10: // 从其它Activity对话框得到的命令
	    	int command = Integer.parseInt(msg.obj.toString());
	    	common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"command:"+command);
	    	
	       	// Only command 0 acts: it closes this screen and switches MainActivity.tabHost to the
	       	// "首页" tab.
	       	if(command==0){
	    		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"返回首页");
	        	
	        	ref.finish();
	        	MainActivity.tabHost.setCurrentTabByTag("首页");	        	
	    	}
	    	
	    	break;
	    case 9:
	    	ref.button_next.getBackground().setAlpha(common.AppConfig.maxAlpha);
	    	ref.button_next.invalidate();
	    	break;
	    default:
	    	break;
	    }
	    super.handleMessage(msg);
	}
}
