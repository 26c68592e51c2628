/*
 * Runs UI work for a zt_duoxuan on this handler's thread, choosing the action by Message.what.
 * Codes 1 to 3 stop the progress spinner and toast obj, and 2 and 3 also re-enable prev and next.
 * Code 7 merges downloaded question text into questionList, 5 handles a swipe and 10 runs a menu
 * command. The remaining codes update the label, menu, image, brightness or button alpha, and
 * codes not listed do nothing.
 */
package exam.namespace;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class MultiChoiceHandler extends Handler {
	final zt_duoxuan activity;
	MultiChoiceHandler(zt_duoxuan activity) {
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.setProgressBarIndeterminateVisibility(false);
			common.AppLogger.showToast(message.obj.toString(),Toast.LENGTH_SHORT, activity);
			break;
		case 2:
			activity.setProgressBarIndeterminateVisibility(false);
			common.AppLogger.showToast(message.obj.toString(),Toast.LENGTH_LONG, activity);
			activity.prevButton.setEnabled(true);
			activity.nextButton.setEnabled(true);
			break;
		case 3:
			// 无题
			activity.setProgressBarIndeterminateVisibility(false);
			common.AppLogger.showToast(message.obj.toString(),Toast.LENGTH_SHORT, activity);
			activity.prevButton.setEnabled(true);
			activity.nextButton.setEnabled(true);
			break;
		case 20:
			common.AppLogger.log(1,"","handler加载图片");
			common.ErrorReporter.showScaledImage(0.8,(Bitmap)message.obj, activity, message.arg1);
			break;
		// Appends titleSuffix to categoryName on the label unless the current text already
		// contains it past the first character, so repeated messages do not stack the suffix.
		case 4:
			if (activity.categoryText.getText().toString().indexOf(activity.titleSuffix)<=0)
				activity.categoryText.setText(activity.categoryName
						+ activity.titleSuffix);
			break;
		case 5:
			// 多选题切换题目
			if(message.obj.toString().equals("右向左"))
			{
				// A swipe first calls onClick_daan while answerText is hidden; only once
				// answerText is visible does it move on, with right-to-left calling
				// onClick_next_down and left-to-right calling onClick_next_up, and any other obj
				// string does nothing.
				if(activity.answerText.getVisibility()==View.VISIBLE)
				{
					activity.onClick_next_down(null);
				}
				else
				{
					activity.onClick_daan(null);
				}
			}else if(message.obj.toString().equals("左向右"))
			{
				if(activity.answerText.getVisibility()==View.VISIBLE)
				{
					activity.onClick_next_up(null);
				}
				else
				{
					activity.onClick_daan(null);
				}
			}
			break;
		case 6:
			common.AppLogger.showMenuDialog(activity,activity.isFavorite, "多选题",
					activity.mode);
			break;
		case 7:
			// 填充数据
			activity.setProgressBarIndeterminateVisibility(false);
			// obj holds records separated by ■, each with fields separated by □ and a timu_id
			// first; for example "12□A■13□B" yields records "12□A" and "13□B", matched by ids 12
			// and 13.
			String[] aqqs1 = message.obj.toString().split("■");
			for (int i = 0; i < aqqs1.length; i++) {
				String[] aq = aqqs1[i].split("□");
				// Only the first questionList entry whose timu_id matches gets the whole record as
				// "html" and has it saved through saveHtml; a record whose id matches no entry is
				// dropped.
				for (int j = 0; j < activity.questionList.size(); j++) {
					if (((HashMap<String, Object>) activity.questionList.get(j))
							.get("timu_id").equals(aq[0])) {
						HashMap<String, Object> item = (HashMap<String, Object>) activity.questionList
								.get(j);
						item.put("html", aqqs1[i]);
						activity.questionList.set(j, item);
						common.AppLogger.log(1,
								this.getClass().getMethods()[0].getName(),
								" 填充1 ：" +aq[0]);
						common.AppLogger.saveHtml(
								aq[0],
								((HashMap<String, Object>) activity.questionList
										.get(j)).get("html").toString()," xzt_sj ", activity);
						common.AppLogger.log(1,
								this.getClass().getMethods()[0].getName(),
								" 填充2："+aq[0]);
						break;
					}
				}
			}
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(), "text");
			// The question is redrawn only when displayState is 0.
			if (activity.displayState == 0)
				activity.showQuestion();
			break;
		case 8:
			// 切换亮度
			int ld=Integer.parseInt(message.obj.toString());
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"ld:"+ld);
			activity.onBrightnessChanged(ld);
			break;
		case 9:
			// Restores the three button backgrounds to AppConfig.maxAlpha; invalidate makes each
			// button redraw with the new alpha.
			activity.nextButton.getBackground().setAlpha(common.AppConfig.maxAlpha);
			activity.nextButton.invalidate();
			activity.prevButton.getBackground().setAlpha(common.AppConfig.maxAlpha);
			activity.prevButton.invalidate();
			activity.submitButton.getBackground().setAlpha(common.AppConfig.maxAlpha);
			activity.submitButton.invalidate();
			break;
		case 10:
			// obj must be a decimal integer or parseInt throws here. Commands 0 and 2 open the
			// comment dialog with different titles, 1 calls onClick_sc, 3 clears scores, 4
			// finishes and selects the 首页 tab and 5 calls goBack; other values are only logged.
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
				// All eight section scores are zeroed before getCorrectRate runs, so that call
				// sees the cleared values.
				common.AppConfig.sectionScore1=0;
				common.AppConfig.sectionScore2=0;
				common.AppConfig.sectionScore3=0;
				common.AppConfig.sectionScore4=0;
				common.AppConfig.sectionScore5=0;
				common.AppConfig.sectionScore6=0;
				common.AppConfig.sectionScore7=0;
				common.AppConfig.sectionScore8=0;
				activity.getCorrectRate();
			} else if(command==2) {
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"题目纠错描述");
				activity.openTitledCommentDialog("题目纠错描述");
			} else if(command==0) {
				common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"做题心得");
				activity.openTitledCommentDialog("做题心得");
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
