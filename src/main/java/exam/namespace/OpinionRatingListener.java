/*
 * Forwards every rating change, whether made by the user or by code, to the yijian screen's
 * updateRating.
 */
package exam.namespace;

import android.widget.RatingBar;

class OpinionRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final yijian ref; 

	
	OpinionRatingListener(yijian ref){
		this.ref=ref;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingbar, float rating,
			boolean fromUser) {
		ref.updateRating();
	}

}
