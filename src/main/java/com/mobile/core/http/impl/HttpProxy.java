/*
 * Serves as the invocation handler of a dynamic proxy that turns calls on an annotated interface
 * into HTTP requests. invoke builds a parameter map from arguments marked ProtcolParam and adds
 * the fixed header map. It then runs the request on a background HandlerThread. The string result,
 * or null after an exception, comes back through a Handler to an IDataEvent passed as the first
 * argument. Every request call returns null at once, so interface methods are used for their
 * callback.
 */
package com.mobile.core.http.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.mobile.core.http.IHttpCallBack;
import com.mobile.core.http.UrlHolder;
import com.mobile.core.http.anno.Command4Http;
import com.mobile.core.http.anno.HttpMethod;
import com.mobile.core.http.anno.ParamType;
import com.mobile.core.http.anno.ProtcolParam;
import com.mobile.core.http.event.IDataEvent;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class HttpProxy implements InvocationHandler {

	HttpService httpInvoker = null;
	/**
	 * Started in the constructor, this single worker thread runs the proxy's requests one after
	 * another.
	 */
	HandlerThread handlerThread = new HandlerThread("http process");
	UrlHolder urlHolder = null;
	Map<String, Object> headMap;

	public HttpProxy(final UrlHolder urlHolder, final IHttpCallBack httpCallBack,
			Map<String, Object> headMap) {
		this.handlerThread.start();
		this.urlHolder = urlHolder;
		this.headMap = headMap;
		this.httpInvoker = new HttpService() {
			@Override
			public IHttpCallBack getHttpHeadeCallBack() {
				return httpCallBack;
			}
		};
	}

	@Override
	public Object invoke(Object proxy, Method method, final Object[] args)
			throws Throwable {
		// Answers Object methods by identity, so the proxy can be compared, hashed and printed
		// without sending a request.
		if (method.getDeclaringClass() == Object.class) {
			String name = method.getName();
			if ("equals".equals(name)) {
				return proxy == args[0];
			}
			if ("hashCode".equals(name)) {
				return System.identityHashCode(proxy);
			}
			return "HttpProxy@" + Integer.toHexString(System.identityHashCode(proxy));
		}
		final Map<String, Object> paraMap = new HashMap<String, Object>();
		final Command4Http command = method.getAnnotation(Command4Http.class);
		Annotation[][] paramAnns = method.getParameterAnnotations();
		// An argument is sent only if it is non-null, its text is non-empty and its first
		// annotation is ProtcolParam; an empty string is dropped.
		for (int i = 0; args != null && i < args.length; i++) {
			if (args[i] != null) {
				if (args[i].toString().length() > 0) {
					Annotation[] anns = paramAnns[i];
					if (anns.length > 0 && anns[0] instanceof ProtcolParam) {
						String protocolParam = ((ProtcolParam) anns[0])
								.value();
						// For POST_FILE, FILE parameters become File objects built from the
						// argument's text, and the rest become strings. Other methods keep the
						// argument object as it is.
						if (command.method().compareTo(HttpMethod.POST_FILE) != 0) {
							paraMap.put(protocolParam, args[i]);
						} else {
							if (((ProtcolParam) anns[0]).paramType()
									.compareTo(ParamType.FILE) == 0) {
								paraMap.put(protocolParam, new File(args[i]
										.toString()));
							} else {
								paraMap.put(protocolParam, args[i].toString());
							}
						}
					}
				}
			}
		}
		// Header entries are added after the arguments, so a key present in both takes the
		// header's value.
		if (this.headMap != null) {
			paraMap.putAll(this.headMap);
		}
		@SuppressWarnings("unchecked")
		final Handler eventHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// The callback is expected as the first argument. With no arguments, args is null,
				// and no callback is made.
				if (args != null && args.length > 0 && args[0] instanceof IDataEvent) {
					IDataEvent<Object> dataEvent = (IDataEvent<Object>) args[0];
					dataEvent.onProcessFinish(msg.what, msg.obj);
				}
			}
		};

		// Runs on the worker thread. urlHolder may rewrite the URL; POST uses sendPost and every
		// other method uses getString.
		new Handler(handlerThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				int what = 0;
				String result;
				try {
					String url = command.url();
					if (command.isProcessUrl()) {
						url = urlHolder.processUrl(url);
					}
					if (command.method().compareTo(HttpMethod.POST) == 0) {
						result = httpInvoker.sendPost(url, paraMap);
					} else {
						result = httpInvoker.getString(url, paraMap);
					}

				} catch (Exception ex) {
					// getString catches its own errors and a non-200 reply yields an empty string,
					// so what is 1 only when an exception reaches here, as from sendPost.
					what = 1;
					result = null;
					ex.printStackTrace();
				}
				// Hands the result back to the caller's thread.
				eventHandler.obtainMessage(what, result).sendToTarget();
			};
		}.sendEmptyMessage(0);
		return null;
	}

}
