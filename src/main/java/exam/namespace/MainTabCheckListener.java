/*
 * Maps each main radio button to a named tab through the static MainActivity.selectTab. The
 * activity reference serves only as the context for toasts.
 */
package exam.namespace;

import android.widget.RadioGroup;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

//当用户点击tab时单击事件
 class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
 
	 final MainActivity activityRef;
	 MainTabCheckListener(MainActivity aref){
		 activityRef = aref;
	 }
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId)
        {

        case R.id.radio_button0:
        	MainActivity.selectTab("首页");
            break;
        case R.id.radio_button1:
            // The practice tab opens only when common.AppConfig.questionState is 5. Otherwise,
            // pageIndex 0 is treated as a failed server connection and any other value as a
            // catalogue update still in progress; in each of these cases only a toast is shown.
            if(common.AppConfig.questionState == 5){
				MainActivity.selectTab("章节练习");
			} else if(common.AppConfig.pageIndex == 0){
	        	common.AppLogger.showToast("连接服务器失败,请检查网络!",Toast.LENGTH_SHORT, activityRef);
			} else{
				common.AppLogger.showToast("正在更新试题目录,请稍候...",Toast.LENGTH_SHORT,activityRef);
			}
            break;
        case R.id.radio_button4:
            MainActivity.selectTab("下载其他软件");
            break;
        case R.id.radio_button3:
            MainActivity.selectTab("使用帮助");
            break;
        case R.id.radio_button2:
            MainActivity.selectTab("软件说明");
            break;
        default:
            break;
        }

	}

}
