/* Stand-in for Umeng push's UmengMessageHandler (com.umeng.message): builds the notification shown for a push
   (title and text from the message's "body"). */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageHandler {

    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, UMessage msg) {
        JSONObject body = msg.getRaw().optJSONObject("body");
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(body != null ? body.optString("title") : "")
                .setContentText(body != null ? body.optString("text") : "")
                .setAutoCancel(true)
                .build();
    }
}
