/*
 * Dispatches messages by msg.what and acts on the zt_jianda activity it was built with. Most cases
 * expect msg.obj to be text: loaded question HTML, toast text, a swipe direction, a theme number,
 * a menu command number or a packed batch of questions. Case 20 expects a Bitmap. Some cases
 * change the activity's buttons, preload cache and question list, and case 10 also changes global
 * scores in AppConfig. Each case ends with the base Handler's handleMessage.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;

class ExamMessageHandler extends Handler {
  final zt_jianda activity;
  ExamMessageHandler(zt_jianda activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    // Case 0 runs when a question page has loaded. It re-enables navigation and stops the
    // title-bar spinner before showing the page.
    case 0:
      activity.b_da.setEnabled(true);
      activity.b_down.setEnabled(true);
      activity.b_up.setEnabled(true);
      activity.setProgressBarIndeterminateVisibility(false);
      
      boolean contains_yd = false;

      // Every html_yd element must be non-null, because equals is called on each one.
      for(int i = 0;i < activity.html_yd.length;i ++){
        if(activity.html_yd[i].equals(msg.obj.toString())){
          contains_yd = true;
          System.out.println("题目已经读入缓存  "+"html_yd : "+i);
          break;
        }
      }
      
      // Stores the page in the first slot holding fewer than 5 characters, which counts as empty.
      // If every slot is longer, the page is shown but not cached.
      if(contains_yd == false){
        for(int i = 0;i < activity.html_yd.length;i ++){
          if ((activity.html_yd[i].length()<5)&&(!activity.html_yd[i].equals(msg.obj.toString()))) {
            activity.html_yd[i] = msg.obj.toString();
            System.out.println("写入预读"+"html_yd : "+i);
            break;
          }
        }
      }
      
      activity.Show_yd_timu(msg.obj.toString());
      
      break;
    case 1:
      activity.setProgressBarIndeterminateVisibility(false);
      AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
      break;
    case 2:
      activity.setProgressBarIndeterminateVisibility(false);
      AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_LONG, activity);
      break;
    case 3:
      // The swipe direction chooses next or previous only while the answer label is visible;
      // otherwise either swipe reveals the answer first.
      if(msg.obj.toString().equals("右向左")){
        if(activity.t_answer_name.getVisibility()==android.view.View.VISIBLE){
          activity.onClick_next_down(null);
        }else{
          activity.onClick_daan(null);
        }
      }else if(msg.obj.toString().equals("左向右")){
        if(activity.t_answer_name.getVisibility()==android.view.View.VISIBLE){
          activity.onClick_next_up(null);
        }else{
          activity.onClick_daan(null);
        }
      }
      break;
    case 4:
      AppLogger.showMenuDialog(activity, activity.star, "简答题", activity.huida_kind);
      break;
    case 7:
      activity.setProgressBarIndeterminateVisibility(false);
      // The batch holds records split by "■", and the text before the first "□" is the question
      // id. For example, "12□a■15□b" updates the entries with ids 12 and 15, storing "12□a" and
      // "15□b" whole as their html.
      String[] resultTimu = msg.obj.toString().split("■");
      for(int i_sj=0; i_sj<resultTimu.length;i_sj++){
        String[] perString=resultTimu[i_sj].split("□");
        
        for(int i=0;i<activity.listitem_timu.size();i++){
          // Only the first entry with a matching id is updated and saved; records with no match
          // are dropped.
          if(activity.listitem_timu.get(i).get("timu_id").equals(perString[0])){
            
            HashMap<String, Object> hm=activity.listitem_timu.get(i);
            hm.put("html", resultTimu[i_sj]);
            activity.listitem_timu.set(i, hm);
            System.out.println(" 填充 ："+perString[0]);
            AppLogger.saveHtml(perString[0], activity.listitem_timu.get(i).get("html").toString()," jdt_sj ", activity);
            
            break;
          }
        }
      }
      // The current question is redrawn only if the activity is waiting on this batch.
      if(activity.load_jd_ing == 1){
        activity.Show_timu();
      }
      break;

    case 8:
      // The text must be a decimal integer, because parseInt throws on anything else.
      int ld_sj=Integer.parseInt(msg.obj.toString());
      AppLogger.log(1, getClass().getMethods()[0].getName(), "ld:"+ld_sj);
      activity.onThemeChanged(ld_sj);
      break;
    case 9:
      activity.b_da.getBackground().setAlpha(AppConfig.maxAlpha);
      activity.b_da.invalidate();
      activity.b_down.getBackground().setAlpha(AppConfig.maxAlpha);
      activity.b_down.invalidate();
      activity.b_up.getBackground().setAlpha(AppConfig.maxAlpha);
      activity.b_up.invalidate();
      break;
    case 10:
      // The numbers match the positions in BottomMenuDialog's six-item layout: 5 returns to the
      // list, 4 goes home, 3 clears scores, 2 opens an error report, 0 opens a comment and 1
      // toggles the favorite.
      int command=Integer.parseInt(msg.obj.toString());
      AppLogger.log(1, getClass().getMethods()[0].getName(), "command:"+command);
      if(command==5){
        AppLogger.log(1, getClass().getMethods()[0].getName(), "返回章节目录:"+command);
        activity.goBack();
      }else if(command==4){
        AppLogger.log(1, getClass().getMethods()[0].getName(), "返回首页");
        activity.finish();
        // Finishes this activity first, then switches the shared main tab host to the tab tagged
        // "首页".
        MainActivity.tabHost.setCurrentTabByTag("首页");
      }else if(command==3){
        //清空正确率
        AppLogger.log(1, getClass().getMethods()[0].getName(), "清空正确率");
        AppLogger.showToast("清空正确率", Toast.LENGTH_SHORT, activity);
        // Resets all eight section scores in the global AppConfig, not just this activity's state.
        AppConfig.sectionScore1=0;
        AppConfig.sectionScore2=0;
        AppConfig.sectionScore3=0;
        AppConfig.sectionScore4=0;
        AppConfig.sectionScore5=0;
        AppConfig.sectionScore6=0;
        AppConfig.sectionScore7=0;
        AppConfig.sectionScore8=0;
      }else if(command==2){
        //纠错
        AppLogger.log(1, getClass().getMethods()[0].getName(), "题目纠错描述");
        activity.openCommentDialog("题目纠错描述");
      }else if(command==0){
        //发表心得
        AppLogger.log(1, getClass().getMethods()[0].getName(), "做题心得");
        activity.openCommentDialog("做题心得");
      }else if(command==1){
        //收藏
        AppLogger.log(1, getClass().getMethods()[0].getName(), "收藏");
        activity.onClick_sc(null);
      }else{
        AppLogger.log(1, getClass().getMethods()[0].getName(), "command:"+command);
      }
      break;
    case 20:
      AppLogger.log(1, "", "handler加载图片");
      // msg.obj must be a Bitmap. It is shown at scale 0.8, and arg1 is passed through unchanged.
      ErrorReporter.showScaledImage(0.8,(Bitmap) msg.obj, activity, msg.arg1);
      break;
    }   
    super.handleMessage(msg);
  }
  
}
