/*
 * Shows a bottom grid menu whose items depend on the question type, and reports a tap by
 * broadcasting the item's position. buildMenu picks one of three layouts from questionType, and
 * the favorite flag and returnTarget only change labels. MenuItemClickListener dismisses the
 * dialog and calls sendCommand, which sends the position as the "command" extra of a
 * "dialog_command" broadcast. The back key, or a touch that no view inside the dialog handles,
 * dismisses the dialog without sending a command.
 */
package exam.namespace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SimpleAdapter;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppLogger;
import common.MyGridView;

public class BottomMenuDialog extends AlertDialog {
  Context context;
  boolean favorited=false;
  String questionType = "";
  /**
   * Selects the label of the last item in the first layout: 0 or any value not listed means
   * chapter, 1 redo, 2 favorites and 3 search results.
   */
  int returnTarget = 0;
  public BottomMenuDialog(Context context,int theme,boolean favorited,String questionType,int returnTarget) {
    super(context,theme);
    this.context=context;
    this.favorited=favorited;
    this.questionType = questionType;
    this.returnTarget = returnTarget;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_bottom);
    buildMenu();
  }
  
  public void buildMenu(){
    MyGridView menuGridView = (MyGridView) findViewById(R.id.GridView_stlx);
    ArrayList<HashMap<String, Object>> menuArray = new ArrayList<HashMap<String,Object>>();
    HashMap<String, Object> menuItem = new HashMap<String, Object>();
    
    // Substring and exact checks run in this order, so any type containing "选题" takes the
    // six-item, three-column layout. A type that matches none of the three branches gets an empty
    // grid, and no column count is set.
    if(questionType.contains("选题")||questionType.equals("简答题")||questionType.equals("判断题")||questionType.equals("完形填空题")){
      menuGridView.setNumColumns(3);
      //发表心得
      
      menuItem = new HashMap<String, Object>();
      // Item order matters, because the position is sent as the command number: 0 is comment, 1
      // favorite, 2 error report, 3 clear accuracy, 4 main menu and 5 return to the list.
      menuItem.put("ItemImage", R.drawable.bule_1_day);
      menuItem.put("ItemText", "发表心得");
      menuArray.add(menuItem);
      
      //收藏
      
      menuItem = new HashMap<String, Object>();
      // Only the label changes with the favorite state; both branches use the same icon.
      if(favorited){
        menuItem.put("ItemImage", R.drawable.bule_3_day);
        menuItem.put("ItemText", "删除收藏");
      }else{
        menuItem.put("ItemImage", R.drawable.bule_3_day);
        menuItem.put("ItemText", "收藏");
      }
      menuArray.add(menuItem);
     //纠错
      
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon2);
      menuItem.put("ItemText", "纠错");
      menuArray.add(menuItem);
     //清空正确率
      
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon5);
      menuItem.put("ItemText", "清空正确率");
      menuArray.add(menuItem);
      //返回主菜单
      
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon4);
      menuItem.put("ItemText", "返回主菜单");
      menuArray.add(menuItem);

      //返回目录
      String buttonText = "返回章节目录";
      if(returnTarget==1){
        buttonText = "返回重做目录";
      }else if(returnTarget==2){
        buttonText = "返回收藏目录";
      }else if(returnTarget==3){
        buttonText = "返回查找结果";
      }
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon1);
      menuItem.put("ItemText", buttonText);
      menuArray.add(menuItem);
    }else if(questionType.contains("答题闯关")){
      // This layout uses the same position numbers for different actions: 0 is error report, 1
      // restart, 2 favorite and 3 exit.
      menuGridView.setNumColumns(2);
      //纠错
     
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon2);
      menuItem.put("ItemText", "纠错");
      menuArray.add(menuItem);
     //重新闯关
      
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon4);
      menuItem.put("ItemText", "重新闯关");
      menuArray.add(menuItem);
      
      //收藏
      
      menuItem = new HashMap<String, Object>();
      if(favorited){
        menuItem.put("ItemImage", R.drawable.bule_3_day);
        menuItem.put("ItemText", "删除收藏");
      }else{
        menuItem.put("ItemImage", R.drawable.bule_3_day);
        menuItem.put("ItemText", "收藏");
      }
      menuArray.add(menuItem);
      //退出
      
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon1);
      menuItem.put("ItemText", "退出");
      menuArray.add(menuItem);      
    }else if(questionType.contains("信心评测")){
      // A single-column menu whose only item is exit, sent as position 0.
      menuGridView.setNumColumns(1);
      //退出
      
      menuItem = new HashMap<String, Object>();
      menuItem.put("ItemImage", R.drawable.shitilianxi_icon1);
      menuItem.put("ItemText", "退出");
      menuArray.add(menuItem);
    }

    // Each map's "ItemImage" and "ItemText" keys are bound to the grid_item views with matching
    // ids.
    SimpleAdapter adapter =new SimpleAdapter(context, menuArray, R.layout.grid_item, new String[] { "ItemImage","ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });  
    
    menuGridView.setAdapter(adapter); 
    menuGridView.setOnItemClickListener(new MenuItemClickListener(this));
  }
  
  public void sendCommand(int command){
    AppLogger.log(1, getClass().getMethods()[0].getName(), "调用广播，发送指令");
    Intent intent=new Intent(); 
    intent.setAction("dialog_command");
    // The number is sent as a string; the receiving side parses it back into an int.
    intent.putExtra("command", ""+command); 
    context.sendBroadcast(intent);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;
    // Back returns true after dismissing, so the key goes no further; every other key keeps the
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      AppLogger.log(1, getClass().getMethods()[0].getName(), "退出dialog，点击返回按键 ");
      this.dismiss();
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = true;
    AppLogger.log(1, getClass().getMethods()[0].getName(), "点击外部区域"+event.getAction());
    // Action 0 is MotionEvent.ACTION_DOWN, so the dialog closes on the first touch rather than on
    // release, and no command is broadcast.
    if (event.getAction() == 0) {
      AppLogger.log(1, getClass().getMethods()[0].getName(), "退出dialog，点击外部区域");
      this.dismiss();
    } else {
      result = super.onTouchEvent(event);
    }
    return result;
  }
}
