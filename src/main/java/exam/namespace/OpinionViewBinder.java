/*
 * Lets a SimpleAdapter put Bitmap values into ImageViews and Float values into RatingBars.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;

class OpinionViewBinder implements SimpleAdapter.ViewBinder {
	
	final yijian ref; 

	
	OpinionViewBinder(yijian ref){
		this.ref=ref;
	}
	
	 @Override
	 public boolean setViewValue(View view, Object data, String textRepresentation) { 
         // The non-short-circuit & evaluates both instanceof tests; the result is the same as with
         // &&.
         if ((view instanceof ImageView) & (data instanceof Bitmap)) { 
          ImageView iv = (ImageView) view; 
          Bitmap bm = (Bitmap) data; 
          iv.setImageBitmap(bm); 
      
          return true; 
         } else if(view instanceof RatingBar & data instanceof Float){
        	 RatingBar rb = (RatingBar) view;
        	 Float f = (Float) data;
        	 rb.setRating(f);
        	 
        	 
        	 return true; 
         }
      
         // Returning false leaves every other view and data pair to SimpleAdapter's own binding.
         return false; 
        } 

}
