/*
 * When an answer is picked while the screen's state is 2, moves state to 3 and enables the next
 * button labelled "下 一 题". In any other state the selection changes nothing here.
 */
package exam.namespace;

import android.widget.RadioGroup;

class DanxuanRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final superman_danxuan ref;

	DanxuanRadioListener(superman_danxuan ref){
		this.ref= ref;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(ref.state == 2){
	    	ref.state = 3;
	    	ref.button_next.setEnabled(true);
	    	ref.button_next.setText("下 一 题");
	    }
	}

}
