/*
 * Sends an error report about a question to the correction endpoint. On success it posts what 1
 * with the server reply; otherwise it posts what 0 with a failure message. PinglunDialogHandler
 * turns these into closing the dialog or re-enabling the save button. The request reads the
 * dialog's ids, jiucuo_kind and content fields, so they must be filled first.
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

class SubmitCorrectionTask implements Runnable{

    final zt_pinglun_dialog activity;

    SubmitCorrectionTask(final zt_pinglun_dialog activity){
        this.activity = activity;

    }

    @Override
    public void run() {

        String path = AppConfig.serverBaseUrl + "kaoshi_jiucuo.aspx";
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "path:"+path);

        List<NameValuePair> p = new ArrayList<NameValuePair>();
        // Unlike the comment request, the question id goes under "anwser_id" and the kind comes
        // from jiucuo_kind.
        p.add(new BasicNameValuePair("anwser_id", activity.answerId));
        p.add(new BasicNameValuePair("anwser_id_xiao", activity.answerIdSub));
        p.add(new BasicNameValuePair("users", AppConfig.userName));
        p.add(new BasicNameValuePair("usersid", AppConfig.userId));
        p.add(new BasicNameValuePair("lanmu_id_zi", activity.lanmuId));
        p.add(new BasicNameValuePair("lanmu_id", AppConfig.columnId));
        p.add(new BasicNameValuePair("kind", activity.jiucuo_kind));
        p.add(new BasicNameValuePair("neirong", activity.content));
        p.add(new BasicNameValuePair("sys", "android"));

        String html = HttpHelper.postFormWithProxy(path, p);
        AppLogger.log(1, this.getClass().getMethods()[0].getName(), "html:"+html);

        // The text is cleared after the request even on failure, so it must be set again before
        // another attempt.
        activity.content = "";

        Message message = new Message();
        if(html.indexOf("成功") >0 ){
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "提交纠错成功");
            message.obj = html;
            message.what = 1;
        }else{
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取纠错失败");
            message.obj = "提交纠错失败，请检查网络。";
            message.what = 0;
        }
        activity.handler.sendMessage(message);
    }
}
