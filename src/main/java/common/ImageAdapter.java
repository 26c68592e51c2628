/*
 * Supplies list rows that show images named by URL strings in items, using a static cache shared
 * by all adapters. getView shows a cached bitmap, or the placeholder stored under
 * "background_non_load" while an ImageLoadTask downloads the URL in the background and stores the
 * result in the cache. When a download succeeds, notifyDataSetChanged rebinds the visible rows so
 * they pick up the cached bitmap.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import gajczs.kaoshi.namespace.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

public class ImageAdapter extends BaseAdapter{
	
	/**
	 * The cache is static and keyed by URL string. This class only adds entries, so bitmaps stay
	 * for as long as the class is loaded.
	 */
	public static HashMap imageCache = new HashMap();
	  private Context context;  
	  private List items;  
	  
	  public ImageAdapter(List array,Context c){   
	      context=c;  
	      items=array;  
	  }  
	   
	  //获得显示数量   
	  public int getCount() {  
	      return items.size();  
	  }  
	   
	  public Object getItem(int position) {  
	      return this.items.get(position);  
	  }  
	   
	  public long getItemId(int position) {  
	      return position;  
	  }  
	   
	  public View getView(int position, View convertView, ViewGroup parent) {  
	      Bitmap showBmp=null;  
	      if(convertView == null){  
	          LayoutInflater lif = LayoutInflater.from(context);  
	          convertView = lif.inflate(R.layout.ad_item, null);  
	      }
	      //复用的行也按当前位置从缓存取图，缓存里没有才下载
	      showBmp = (Bitmap) imageCache.get(items.get(position));
	      if(null == showBmp){
	    	  showBmp = (Bitmap) imageCache.get("background_non_load");    
	    	  // Each bind that misses the cache starts its own task. Nothing tracks pending
	    	  // downloads, so repeated binds during a fetch start more tasks for the same URL.
	    	  new ImageLoadTask(convertView).execute(new String[]{(String)items.get(position)});
	      }
	      //把得到的信息放入缓存   
	      convertView.setTag(showBmp);  
	   //利用findViewById(id)进行图片显示   
	      ImageView iv = (ImageView) convertView.findViewById(R.id.gallery_image);  
	      //将view显示图片设置为从缓存中得到的   

	      iv.setImageBitmap(showBmp);  
	      iv.setScaleType(ImageView.ScaleType.FIT_XY);
	      return convertView;  
	  }  
	   
	  
	  //这里为异步显示图片做准备    
	  class ImageLoadTask extends AsyncTask{  
		    private View target;  
		    ImageLoadTask(View target) {  
		        this.target = target;  
		    }  
		  
		    protected Bitmap doInBackground(Object... obj) {  
		        return downloadBitmap((String[])obj);  
		    }  
		  
		    protected void onPostExecute(Object result) {  
		        applyBitmap((Bitmap) result);  
		    }  
		  
		    // set tag of the item view  
		    protected void applyBitmap(Bitmap tag) {  
		    	// The tag goes on the row view captured when the task was created. The visible
		    	// image changes only through the rebind below, not here.
		    	target.setTag(tag);  
		    	if (tag != null) {
		    		notifyDataSetChanged(); // 重新绑定可见的行，图片从缓存显示
		    	}
		    }  
		  
		    // download image from network and save into cache  
		    protected Bitmap downloadBitmap(String... params) {  
		    	Bitmap bmpRet=null;
		    	try{
		    		// Any exception, such as a malformed URL or an I/O failure, is printed and the
		    		// task returns null, so no rebind happens.
		    		URL imgURL = new URL(params[0]);  
	                URLConnection urlConn = imgURL.openConnection();  
	                urlConn.connect();  
	                InputStream in=urlConn.getInputStream();
	                bmpRet=BitmapFactory.decodeStream(in);  
	                in.close();  
	                // A failed decode stores null under the URL, and getView treats that the same
	                // as a cache miss.
	                ImageAdapter.imageCache.put(params[0], bmpRet);  
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}  
		    	return bmpRet;
		    }  
	  
		    
	  }   
}
