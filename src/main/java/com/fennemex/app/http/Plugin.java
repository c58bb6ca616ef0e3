/*
 * Builds HTTP proxies for three annotated interfaces through ModuleManager. Each proxy gets its
 * own UrlHolder, which prefixes a base URL, and a new HttpHeadCallBack for headers. A fresh proxy
 * is made on every call; nothing is cached.
 */
package com.fennemex.app.http;

import android.content.Context;

import com.mobile.core.http.UrlHolder;
import com.mobile.core.http.model.ModuleManager;
import com.fennemex.app.util.LogUtil;

public class Plugin {

   public static IHttp4Uzai getHttp (Context context) {
       IHttp4Uzai http = ModuleManager.getHttpInstance4Interface(IHttp4Uzai.class, new UrlHolder() {
           @Override
           public String processUrl(String url) {
               // Unlike the other two holders, this one inserts /Api/ itself. A url "Foo"
               // therefore ends as the base followed by /Api/Foo, while a url starting with a
               // slash would produce two slashes.
               String quest = "http://mapi.tour.example/Api/" + url;
               LogUtil.i(this, "quest String =>>"+quest);
               return quest;
           }
       }, new HttpHeadCallBack(), null);
       return http;
   }

   public static IHttp4UzaiWifi getWifiHttp (Context context) {
       IHttp4UzaiWifi http = ModuleManager.getHttpInstance4Interface(IHttp4UzaiWifi.class, new UrlHolder() {
           @Override
           public String processUrl(String url) {
               return "http://wifiapi.tour.example/api" + url;
           }
       },new HttpHeadCallBack(),null);
       return http;
   }

   public static IHttpIsNoSSLPayConfig getPayConfigIsNoSSLHttp (final Context context,final boolean isSSL) {
       IHttpIsNoSSLPayConfig http = ModuleManager.getHttpInstance4Interface(IHttpIsNoSSLPayConfig.class,
               new UrlHolder() {
           @Override
           public String processUrl(String url) {

               // isSSL is captured when the proxy is built, so one proxy always uses the same
               // scheme; calling again with the other flag gives a proxy for the other scheme.
               String quest =  isSSL?"https://pay.tour.example"+url:"http://pay.tour.example"+url;

               return quest;
           }
       },new HttpHeadCallBack(),null);
       return http;
   }

}
