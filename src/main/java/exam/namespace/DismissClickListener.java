/*
 * Click listener that keeps the exit_Dialog passed to its constructor in a final field.
 */
package exam.namespace;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	
	// 定义外部类的实例引用变量
	final exit_Dialog dialog;
	// 为内部类的构造器传入外部类的实例
	DismissClickListener(exit_Dialog róulè)
	{
		dialog = róulè;
	}
	@Override
	public void onClick(View v)
	{
	}
}
