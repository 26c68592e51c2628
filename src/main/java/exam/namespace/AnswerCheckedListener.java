/*
 * Turns a selection in the answer radio group into a ShowInfo call for the current timu_id_str,
 * passing 1 to 4 for radio0 to radio3; any other checked id does nothing.
 */
package exam.namespace;

import android.widget.RadioGroup;

class AnswerCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final zt_danxuan activity;
	AnswerCheckedListener(zt_danxuan activity) {
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group,int id) {
		if (id == activity.radio0.getId())
			activity.ShowInfo(activity.timu_id_str,1);
		if (id == activity.radio1.getId())
			activity.ShowInfo(activity.timu_id_str,2);
		if (id == activity.radio2.getId())
			activity.ShowInfo(activity.timu_id_str,3);
		if (id == activity.radio3.getId())
			activity.ShowInfo(activity.timu_id_str,4);
	};
};
