/*
 * Search screen. find_load accepts a keyword of at least three characters, disables the button and
 * starts SearchTask on a background thread. parseResults turns the ■/□-delimited reply into four
 * lists by question type (单, 多, 判, 简) and writes each list's count into its radio label. The radio
 * group chooses which list the ListView shows. Title changes go out as "change_titel" broadcasts,
 * and a "color_change" receiver is registered in onResume and unregistered in onDestroy.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;

public class find extends Activity {
	private EditText et_keyword;
	Button bt_find;
	private RadioGroup rg_ktsl;
	private RadioButton rb_dxt, rb_dxt1, rb_pdt, rb_jdt;
	/**
	 * The lists hold HashMap rows and stay null until the first parse, so radio clicks before any
	 * search show nothing.
	 */
	private ArrayList dxlist;
	private ArrayList dx1list;
	private ArrayList pdlist;
	private ArrayList jdlist;
	private LinearLayout rl_find;
	ListView listView;
	/**
	 * dxts, dx1ts, pdts and jdts collect comma-separated ids of results whose last field is
	 * shorter than 3 characters, one string per type; parseResults resets them on every parse.
	 */
	String key_word = "", dxts = "", dx1ts = "", pdts = "", jdts = "";
	public Handler handler = new FindMessageHandler(this);

	private BroadcastReceiver receiver = new FindColorChangeReceiver(this);
	/**
	 * Stops repeated onResume calls from registering the receiver twice.
	 */
	private boolean receiverRegistered = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this); // 管理Activity
		// requestWindowFeature must come before setContentView, or the progress feature cannot be
		// added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.find);
		setProgressBarIndeterminateVisibility(false);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 隐藏键盘
		rl_find = (LinearLayout) findViewById(R.id.linearLayout_find);
		bt_find = (Button) findViewById(R.id.button_find);
		et_keyword = (EditText) findViewById(R.id.editText_find);
		// Caps the keyword at 20 characters.
		et_keyword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				20) });// 输入长度限制
		rg_ktsl = (RadioGroup) findViewById(R.id.radioGroup_find);
		rb_dxt = (RadioButton) findViewById(R.id.radio_find_0);
		rb_dxt1 = (RadioButton) findViewById(R.id.radio_find_1);
		rb_pdt = (RadioButton) findViewById(R.id.radio_find_2);
		rb_jdt = (RadioButton) findViewById(R.id.radio_find_3);
		rg_ktsl.setOnCheckedChangeListener(new TypeCheckListener(this)); // 创建按钮被选中事件
		// 切换标题
		Intent intent = new Intent();
		intent.setAction("change_titel");
		intent.putExtra("titel", "查找试题");
		this.sendBroadcast(intent);
		applyTheme();
	}

	// 应用外观（昼夜模式和主题色）
	public void applyTheme() {
		// 日夜模式
		if (AppConfig.nightMode) {
			et_keyword.setBackgroundResource(R.drawable.editbox_find_night);
			et_keyword.setTextColor(Color.parseColor("#999999"));
			bt_find.setBackgroundResource(R.drawable.button_night);
			bt_find.setTextColor(Color.parseColor("#666666"));
			rb_dxt.setButtonDrawable(R.drawable.radiobutton_night);
			rb_dxt1.setButtonDrawable(R.drawable.radiobutton_night);
			rb_pdt.setButtonDrawable(R.drawable.radiobutton_night);
			rb_jdt.setButtonDrawable(R.drawable.radiobutton_night);
		} else {
			et_keyword.setBackgroundResource(R.drawable.editbox_find_day);
			et_keyword.setTextColor(Color.parseColor("#111111"));
			bt_find.setBackgroundResource(R.drawable.button_blue_1);
			bt_find.setTextColor(Color.parseColor("#ffffff"));
			rb_dxt.setButtonDrawable(R.drawable.radiobutton);
			rb_dxt1.setButtonDrawable(R.drawable.radiobutton);
			rb_pdt.setButtonDrawable(R.drawable.radiobutton);
			rb_jdt.setButtonDrawable(R.drawable.radiobutton);
		}
		// 背景色
		rl_find.setBackgroundColor(Color
				.parseColor(AppConfig.buttonBgColor));
		// 文字颜色
		rb_dxt.setTextColor(Color.parseColor(AppConfig.subTextColor));
		rb_dxt1.setTextColor(Color.parseColor(AppConfig.subTextColor));
		rb_pdt.setTextColor(Color.parseColor(AppConfig.subTextColor));
		rb_jdt.setTextColor(Color.parseColor(AppConfig.subTextColor));
	}

	// 按照题型显示列表
	public void showItemsByType(int id) {
		// Each check needs its list to be non-null; when a list is null, the adapter shown before
		// stays in place.
		if (id == rb_dxt.getId() && dxlist != null) {
			showList(dxlist);
		}
		if (id == rb_dxt1.getId() && dx1list != null) {
			showList(dx1list);
		}
		if (id == rb_pdt.getId() && pdlist != null) {
			showList(pdlist);
		}
		if (id == rb_jdt.getId() && jdlist != null) {
			showList(jdlist);
		}
	}

	// 后台查找试题
	public void searchInBackground() {
		setProgressBarIndeterminateVisibility(true);
		Thread thread = new Thread(new SearchTask(this));
		thread.start();
	}

	// 按钮查找
	public void find_load(View view) {
		key_word = et_keyword.getText().toString();
		// A length above 2 means at least three characters, so "ab" only shows the toast.
		if (key_word.length() > 2) {
			bt_find.setEnabled(false);// 查找按钮不可用
			searchInBackground();
			hideKeyboard();
		} else {
			AppLogger.showToast("至少输入3个字符！",
					Toast.LENGTH_SHORT, find.this);
		}
	}

	// 查找结束后解析内容
	public void parseResults(String respData1) {
		// listView is looked up here. The lists become non-null only after this runs, so showList
		// is not reached through showItemsByType with a null listView.
		listView = (ListView) findViewById(R.id.ListView_find);
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), "装载查找结果.");
		String[] topics = respData1.split("■");
		dxlist = new ArrayList();
		dx1list = new ArrayList();
		pdlist = new ArrayList();
		jdlist = new ArrayList();
		dxts = dx1ts = pdts = jdts = "";
		HashMap<String, String> item;
		for (int i = 0; i < topics.length; i++) {
			item = new HashMap<String, String>();
			// A record needs a □ past its first character and more than 5 characters. Splitting
			// with -1 keeps empty trailing fields, so "12□Title□Text□单选□A" gives key "12", title
			// "Title" and text "Text(单选)A".
			if (topics[i].toString().indexOf("□") > 0
					&& topics[i].toString().length() > 5) {
				String[] items = topics[i].toString().split("□", -1);
				if (items.length < 5)
					continue;
				item.put("ItemTitle", items[1].toString());
				item.put("ItemText", items[2].toString() + "("
						+ items[3].toString() + ")" + items[4].toString());
				item.put("ItemKey", items[0].toString());
				// The first type character found wins, checked in the order 单, 多, 判, 简; a record
				// with none of them is dropped.
				if (items[3].toString().indexOf("单") >= 0) {
					dxlist.add(item);
					// A short last field adds the id plus a comma, for example "12,".
					if (items[4].toString().length() < 3)
						dxts += items[0].toString() + ",";
				} else if (items[3].toString().indexOf("多") >= 0) {
					dx1list.add(item);
					if (items[4].toString().length() < 3)
						dx1ts += items[0].toString() + ",";
				} else if (items[3].toString().indexOf("判") >= 0) {
					pdlist.add(item);
					if (items[4].toString().length() < 3)
						pdts += items[0].toString() + ",";
				} else if (items[3].toString().indexOf("简") >= 0) {
					jdlist.add(item);
					if (items[4].toString().length() < 3)
						jdts += items[0].toString() + ",";
				}
			}
		}
		rb_dxt.setText("单" + dxlist.size());
		rb_dxt1.setText("多" + dx1list.size());
		rb_pdt.setText("判" + pdlist.size());
		rb_jdt.setText("简" + jdlist.size());
		// The checked type's list is shown right away; if no radio button is checked, the list
		// view is left unchanged.
		if (rb_dxt.isChecked())
			showList(dxlist);
		else if (rb_dxt1.isChecked())
			showList(dx1list);
		else if (rb_pdt.isChecked())
			showList(pdlist);
		else if (rb_jdt.isChecked())
			showList(jdlist);
	}

	// 根据题目类型显示内容
	public void showList(ArrayList array) {
		AppLogger.showToast(array.size() + " 道题目！",
				Toast.LENGTH_SHORT, find.this);
		// The three map keys fill the top, bottom and key text views of each row in that order.
		SimpleAdapter adapter = new SimpleAdapter(this, array,
				R.layout.listview_style, new String[] { "ItemTitle",
						"ItemText", "ItemKey" }, new int[] {
						R.id.topTextView, R.id.bottomTextView,
						R.id.KeyTextView });
		listView.setAdapter(adapter);
		// Click and context-menu listeners are attached again each time a list is shown.
		listView.setOnItemClickListener(new ResultClickListener(this));// 创建列表项被单击事件
		listView.setOnCreateContextMenuListener(new ResultMenuListener(this));// 创建上下文菜单

				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "查找结果加载完毕...按钮恢复可点...");
	}

	// 返回事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back switches to the 首页 tab and clears the title instead of finishing this activity;
		// returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.selectTab("首页");
			//切换标题
			Intent intent = new Intent();
			intent.setAction("change_titel");
			intent.putExtra("titel","");
			this.sendBroadcast(intent);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	// 隐藏键盘
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus, and then the keyboard is left as it is.
		if (this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	// 横竖屏切换
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
	}

	// 恢复注册
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("color_change");
		if (!receiverRegistered) {
			registerReceiver(receiver, intentFilter);
			receiverRegistered = true;
		}
	}

	// 活动销毁时删除注册广播
	protected void onDestroy() {
		if (receiver != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
			this.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
