/*
 * Maps the checked radio button to choice number 1 to 4 and passes that button's text and number
 * to showAnswerResult; an id that matches none of the four buttons does nothing.
 */
package exam.namespace;

import android.widget.RadioGroup;

class PracticeTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final zt_wxtk activity;
	PracticeTypeCheckListener(zt_wxtk activity) {
		this.activity = activity;
	}
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId==activity.radio0.getId())
			{
				activity.showAnswerResult(activity.radio0.getText().toString(), 1);
			}
			if(checkedId==activity.radio1.getId())
			{
				activity.showAnswerResult(activity.radio1.getText().toString(), 2);
			}
			if(checkedId==activity.radio2.getId())
			{
				activity.showAnswerResult(activity.radio2.getText().toString(), 3);
			}
			if(checkedId==activity.radio3.getId())
			{
				activity.showAnswerResult(activity.radio3.getText().toString(), 4);
			}
		}
}
