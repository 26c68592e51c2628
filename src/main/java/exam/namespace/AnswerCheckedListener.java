package exam.namespace;

import android.widget.RadioGroup;

/**
 * Maps the four radio buttons to answers 1 through 4; other ids are ignored.
 */
class AnswerCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final zt_danxuan activity;
	AnswerCheckedListener(zt_danxuan activity) {
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group,int id) {
		if (id == activity.optionA.getId())
			activity.onClick_daan(activity.selector,1);
		if (id == activity.optionB.getId())
			activity.onClick_daan(activity.selector,2);
		if (id == activity.optionC.getId())
			activity.onClick_daan(activity.selector,3);
		if (id == activity.optionD.getId())
			activity.onClick_daan(activity.selector,4);
	};
};
