package com.fennemex.app.alipay;

import android.text.TextUtils;
import android.util.Base64;

import com.fennemex.app.domain.receive.OrderZhiFuBaoConfigInfoDTO;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 验证支付宝返回结果的签名: result={...&sign_type="RSA"&sign="..."}
 */
public class ResultChecker {

	/** 结果中没有可验的签名, 或缺少支付宝公钥 */
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		return checkSign(null);
	}

	public int checkSign(OrderZhiFuBaoConfigInfoDTO config) {
		if (content == null || config == null || TextUtils.isEmpty(config.getRsaAlipayPublic())) {
			return RESULT_INVALID_PARAM;
		}
		int start = content.indexOf("result={");
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start + 8) {
			return RESULT_INVALID_PARAM;
		}
		String result = content.substring(start + 8, end);
		int signTypeAt = result.indexOf("&sign_type=");
		int signAt = result.indexOf("&sign=\"");
		if (signTypeAt < 0 || signAt < 0) {
			return RESULT_INVALID_PARAM;
		}
		String signed = result.substring(0, signTypeAt);
		String sign = result.substring(signAt + 7, result.indexOf('"', signAt + 7));
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(config.getRsaAlipayPublic(), Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(signed.getBytes("UTF-8"));
			boolean ok = signature.verify(Base64.decode(URLDecoder.decode(sign, "UTF-8"), Base64.DEFAULT));
			return ok ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
		} catch (Exception e) {
			return RESULT_CHECK_SIGN_FAILED;
		}
	}
}
