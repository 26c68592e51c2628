/*
 * Posts a user's note about a question to the comment endpoint and reports the outcome to the
 * dialog's handler. The question ids, sub-column id, kind and text are read from zt_pinglun_dialog
 * fields, so those must be set before the task runs. PinglunDialogHandler closes the dialog on
 * what 1 and re-enables saving on what 0.
 */
package exam.namespace;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import common.AppConfig;
import common.AppLogger;
import common.HttpHelper;

class SubmitCommentTask implements Runnable{

    final zt_pinglun_dialog activity;

    SubmitCommentTask(final zt_pinglun_dialog activity){
        this.activity = activity;

    }

    @Override
    public void run() {

        String path = AppConfig.serverBaseUrl + "kaoshi_shitipinglun.aspx";
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "path:"+path);

        List<NameValuePair> p = new ArrayList<NameValuePair>();
        p.add(new BasicNameValuePair("timu_id", activity.answerId));
        p.add(new BasicNameValuePair("anwser_id_xiao", activity.answerIdSub));
        p.add(new BasicNameValuePair("users", AppConfig.userName));
        p.add(new BasicNameValuePair("usersid", AppConfig.userId));
        p.add(new BasicNameValuePair("lanmu_id_zi", activity.lanmuId));
        p.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
        p.add(new BasicNameValuePair("kind", activity.xinde_kind));
        p.add(new BasicNameValuePair("neirong", activity.content));
        p.add(new BasicNameValuePair("sys", "android"));

        String html = HttpHelper.postFormWithProxy(path, p);
        // The text is cleared whatever the outcome, so a retry needs activity.content to be set
        // again.
        activity.content = "";
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), html);

        Message message = new Message();
        // Success requires "成功" after the first character of the reply; the raw reply is then
        // passed along for the toast.
        if(html.indexOf("成功") > 0 ){
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "提交心得成功");
            message.obj = html;
            message.what = 1;
        }else{
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取心得失败");
            message.obj = "提交心得失败，请检查网络。";
            message.what = 0;
        }
        activity.handler.sendMessage(message);
    }
}
