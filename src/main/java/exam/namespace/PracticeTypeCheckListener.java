package exam.namespace;

import android.widget.RadioGroup;

class PracticeTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final zt_wxtk activity;
	PracticeTypeCheckListener(zt_wxtk activity) {
		this.activity = activity;
	}
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId==activity.typeRadio1.getId())
			{
				activity.changeTypeByRD(activity.currentType, 1);
			}
			if(checkedId==activity.typeRadio2.getId())
			{
				activity.changeTypeByRD(activity.currentType, 2);
			}
			if(checkedId==activity.typeRadio3.getId())
			{
				activity.changeTypeByRD(activity.currentType, 3);
			}
			if(checkedId==activity.typeRadio4.getId())
			{
				activity.changeTypeByRD(activity.currentType, 4);
			}
		}
}
