/*
 * Supplies the greeting text that the union-login bind screen shows for a login type code.
 */
package com.fennemex.app.mvp.module.login.presenter;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.module.login.UnionLoginBoundIDActivity;

public class UnionLoginBoundIDPresenter extends Presenter<UnionLoginBoundIDActivity> {
    @Override
    protected void onCreateView(UnionLoginBoundIDActivity unionLoginBoundIDActivity) {
        super.onCreateView(unionLoginBoundIDActivity);
    }

    /**
     * Known codes "4", "5" and "16" get a greeting and any other code yields an empty string; a
     * null argument throws NullPointerException in the String switch.
     */
    public String getWelcomeMessage(String uniteLoginType) {
        String content = "";
        switch (uniteLoginType) {
            case "4":  //微博
                content = "你好，来自微博的用户";
                break;
            case "5":   // QQ
                content = "你好，来自QQ的用户";
                break;
            case "16":  // 微信
                content = "你好，来自微信的用户";
                break;
        }

        return content;
    }
}
