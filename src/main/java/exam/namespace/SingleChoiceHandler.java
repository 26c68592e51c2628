/*
 * Runs UI work for a zt_danxuan on this handler's thread, choosing the action by Message.what.
 * Code 0 re-enables the navigation buttons, and 1 to 3 stop the progress spinner and toast obj,
 * with 2 and 3 also re-enabling them. Code 7 merges downloaded question text into listitem_timu, 5
 * handles a swipe and 10 runs a menu command. The other codes update the label, menu, image,
 * brightness or button alpha, and codes not listed do nothing.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

		class SingleChoiceHandler extends Handler {
			final zt_danxuan activity;
			SingleChoiceHandler(zt_danxuan activity) {
				this.activity=activity;
			}
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {
				case 0:
					activity.button_next_up.setEnabled(true);
					activity.button_next_down.setEnabled(true);
					activity.setProgressBarIndeterminateVisibility(false);
					break;
				case 1:
					activity.setProgressBarIndeterminateVisibility(false);
					common.AppLogger.showToast(message.obj.toString(),Toast.LENGTH_SHORT, activity);
					break;
				case 2:
					activity.setProgressBarIndeterminateVisibility(false);
					common.AppLogger.showToast(message.obj.toString(),Toast.LENGTH_LONG, activity);
					activity.button_next_up.setEnabled(true);
					activity.button_next_down.setEnabled(true);
					break;
				case 3:
					// 无题
					activity.setProgressBarIndeterminateVisibility(false);
					common.AppLogger.showToast(message.obj.toString(),Toast.LENGTH_SHORT, activity);
					activity.button_next_up.setEnabled(true);
					activity.button_next_down.setEnabled(true);
					break;
				case 20:
					common.AppLogger.log(1,"","handler加载图片");
					common.ErrorReporter.showScaledImage(0.8,(Bitmap)message.obj, activity, message.arg1);
					break;
				// Adds tishi_str after lanmu_quanming_str unless the label already holds it beyond
				// the first character, which keeps repeated messages from stacking the suffix.
				case 4:
					if (activity.textView_danxuan_lanmu.getText().toString().indexOf(activity.tishi_str)<=0)
						activity.textView_danxuan_lanmu.setText(activity.lanmu_quanming_str
								+ activity.tishi_str);
					break;
				case 5:
					// 单选题切换题目
					if(message.obj.toString().equals("右向左"))
					{
						// While textView_remark is hidden, a swipe in either direction calls
						// ShowInfo with choice 0; once it is visible, right-to-left calls
						// onClick_next_down and left-to-right calls onClick_next_up, and other obj
						// strings do nothing.
						if(activity.textView_remark.getVisibility()==View.VISIBLE)
						{
							activity.onClick_next_down(null);
						}
						else
						{
							activity.ShowInfo(activity.timu_id_str,0);
						}
					}else if(message.obj.toString().equals("左向右"))
					{
						if(activity.textView_remark.getVisibility()==View.VISIBLE)
						{
							activity.onClick_next_up(null);
						}
						else
						{
							activity.ShowInfo(activity.timu_id_str,0);
						}
					}
					break;
				case 6:
					common.AppLogger.showMenuDialog(activity,activity.b_sc, "单选题",
							activity.huida_kind);
					break;
				case 7:
					// 填充数据
					activity.setProgressBarIndeterminateVisibility(false);
					// obj holds records separated by ■, each split on □ with the timu_id first;
					// for example "12□A■13□B" gives records "12□A" and "13□B", matched by ids 12
					// and 13.
					String[] aqqs1 = message.obj.toString().split("■");
					for (int i = 0; i < aqqs1.length; i++) {
						String[] aq = aqqs1[i].split("□");
						// Only the first listitem_timu entry with that timu_id gets the full
						// record as "html" and is saved through saveHtml; a record whose id
						// matches no entry is skipped.
						for (int j = 0; j < activity.listitem_timu.size(); j++) {
							if (((HashMap<String, Object>) activity.listitem_timu
									.get(j)).get("timu_id").equals(aq[0])) {
								HashMap<String, Object> item = (HashMap<String, Object>) activity.listitem_timu
										.get(j);
								item.put("html", aqqs1[i]);
								activity.listitem_timu.set(j, item);
								common.AppLogger.log(1,
										this.getClass().getMethods()[0].getName(),
										" 填充 ：" +aq[0]);
								common.AppLogger.saveHtml(
										aq[0],
										((HashMap<String, Object>) activity.listitem_timu
												.get(j)).get("html").toString()," xzt_sj ", activity);
								break;
							}
						}
					}
					// Show_timu runs only when open_temp_state is 0.
					if (activity.open_temp_state == 0)
						activity.Show_timu();
					break;
				case 8:
					// 切换亮度
					int ld=Integer.parseInt(message.obj.toString());
					common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"ld:"+ld);
					activity.changeBrightness(ld);
					break;
				case 9:
					// Sets the prev and next button backgrounds to AppConfig.maxAlpha and
					// invalidates them so they redraw.
					activity.button_next_up.getBackground().setAlpha(common.AppConfig.maxAlpha);
					activity.button_next_up.invalidate();
					activity.button_next_down.getBackground().setAlpha(common.AppConfig.maxAlpha);
					activity.button_next_down.invalidate();
					break;
				case 10:
					// obj must be a decimal integer or parseInt throws. Commands 0 and 2 call
					// openComment with different titles, 1 calls onClick_sc, 3 zeroes the eight
					// section scores before updateAccuracy, 4 finishes and selects the 首页 tab and
					// 5 calls goBack; others are only logged.
					int command=Integer.parseInt(message.obj.toString());
					common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"command:"+command);
					if(command==5) {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"返回章节目录:"+command);
						activity.goBack();
					} else if(command==4) {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"返回首页");
						activity.finish();
						MainActivity.tabHost.setCurrentTabByTag("首页");
					} else if(command==3) {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"清空正确率");
						common.AppLogger.showToast("清空正确率",Toast.LENGTH_SHORT, activity);
						common.AppConfig.sectionScore1=0;
						common.AppConfig.sectionScore2=0;
						common.AppConfig.sectionScore3=0;
						common.AppConfig.sectionScore4=0;
						common.AppConfig.sectionScore5=0;
						common.AppConfig.sectionScore6=0;
						common.AppConfig.sectionScore7=0;
						common.AppConfig.sectionScore8=0;
						activity.updateAccuracy();
					} else if(command==2) {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"题目纠错描述");
						activity.openComment("题目纠错描述");
					} else if(command==0) {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"做题心得");
						activity.openComment("做题心得");
					} else if(command==1) {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"收藏");
						activity.onClick_sc(null);
					} else {
						common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"command:"+command);
					}
					break;
				}
				super.handleMessage(message);
			}
		}
