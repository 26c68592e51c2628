/*
 * Reveals the answer when either the true or the false radio button becomes checked, passing the
 * checked id to showAnswer; checks on any other button in the group are ignored.
 */
package exam.namespace;

import android.widget.RadioGroup;

class PanduanCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final zt_panduan activity;

	PanduanCheckedListener(final zt_panduan activity){
		this.activity = activity;
		
	}
		
/*===========================================
 * 切换按钮：上下滑动、左右滑动
 ===========================================*/
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == activity.optionTrueButton.getId()){
			//上下滑动
			activity.showAnswer(checkedId);
		}else if (checkedId == activity.optionFalseButton.getId()){
			//左右滑动
			activity.showAnswer(checkedId);
		}		
	}
}
