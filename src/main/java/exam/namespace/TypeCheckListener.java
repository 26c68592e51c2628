/*
 * Forwards every radio-group selection change to the owning find activity's showItemsByType,
 * passing the checked button's id unchanged.
 */
package exam.namespace;

import android.widget.RadioGroup;

import common.AppLogger;

class TypeCheckListener implements RadioGroup.OnCheckedChangeListener{
	final find parent;
    TypeCheckListener(find f) {
        this.parent = f;
    }
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        //通知相关方法做相应的处理
       AppLogger.log(1, getClass().getMethods()[0].getName(), "checkedId "+checkedId);
       parent.showItemsByType(checkedId);
     }	
}
