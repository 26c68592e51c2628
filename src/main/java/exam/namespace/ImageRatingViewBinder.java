/*
 * Lets a SimpleAdapter on the help activity show Bitmap values in ImageViews and Float values as
 * RatingBar ratings.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;

class ImageRatingViewBinder
    implements SimpleAdapter.ViewBinder
{

	final help helpActivity;

	ImageRatingViewBinder(help helpactivity)
	{
		helpActivity = helpactivity;
	}

	@Override
	public boolean setViewValue(View view, Object obj, String s)
	{
		boolean flag = true;
		if (view instanceof ImageView && obj instanceof Bitmap)
			((ImageView) view).setImageBitmap((Bitmap) obj);
		else if (view instanceof RatingBar && obj instanceof Float)
			((RatingBar) view).setRating(((Float) obj).floatValue());
		else
			flag = false;
		// Returning false for any other view/value pair makes SimpleAdapter fall back to its
		// default binding, such as setting text on a TextView.
		return flag;
	}
}
