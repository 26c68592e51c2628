/*
 * Runs off the UI thread to request the questions listed in host.downloadIds and posts one message
 * to the host's handler. A reply containing the full delimiter is split into encrypted chunks,
 * which are decrypted, joined and sent as message 7. A "{无题}" reply gives message 3, and anything
 * else gives message 2 with an error text. The request carries the column id, the platform and the
 * current user's name and id from AppConfig.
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
import common.AesHelper;

class QuestionFetcher implements Runnable {
  final zt_duoxuan host;
  QuestionFetcher(zt_duoxuan host) {
    this.host = host;
  }

  @Override
  public void run() {
    String url2 = AppConfig.serverBaseUrl+"3/kaoshi_xzt.aspx";
    AppLogger.log(1, getClass().getMethods()[0].getName(), "path:" + url2);
    List<NameValuePair> params_xz=new ArrayList<NameValuePair>();
    params_xz.add(new BasicNameValuePair("lanmu_id",AppConfig.columnId));
    params_xz.add(new BasicNameValuePair("sys","android"));
    params_xz.add(new BasicNameValuePair("users",AppConfig.userName));
    params_xz.add(new BasicNameValuePair("usersid",AppConfig.userId));
    params_xz.add(new BasicNameValuePair("timu_id", host.downloadIds));
    String resultXz=HttpHelper.postFormWithProxy(url2, params_xz);
    
    Message message=new Message();
    // indexOf must be greater than 0, so a reply that starts with the delimiter counts as a
    // failure.
    if(resultXz.indexOf("□■◇◆")>0){
      AppLogger.log(1, getClass().getMethods()[0].getName(), "读取题目成功，下载题目成功");
      String raw = resultXz.trim();
      // Splitting removes the "◇◆" separators, so each chunk gets it back before decryption, and
      // the decrypted chunks are joined in their original order.
      String[] questionArray = raw.split("◇◆");
      String jsonString = "";
      for (int i = 0; i < questionArray.length; i++) {
        if(resultXz.indexOf("□■")>0){
          jsonString=jsonString+AesHelper.decrypt(questionArray[i]+"◇◆");
        }
      }
      message.obj=jsonString;
      message.what=7;
    }else if(resultXz.indexOf("{无题}")>=0) {
      AppLogger.log(1, getClass().getMethods()[0].getName(), "读取题目成功，无题目");
      message.obj="无题";
      message.what=3;
    }else{
      AppLogger.log(1, getClass().getMethods()[0].getName(), "读取题目失败");
      message.obj="读取题目失败，请检查网络。";
      message.what=2;
    }
    // Exactly one message is sent on every path, so the host always gets a success, empty or
    // failure result.
    host.handler.sendMessage(message); 

  }

}
