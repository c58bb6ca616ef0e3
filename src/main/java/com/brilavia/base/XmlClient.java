package com.brilavia.base;

/**
 * 一种网关交易的客户端：发出请求报文，取回应答；通信失败时返回带错误码与提示的应答而不抛异常
 */
public abstract class XmlClient<T extends BaseRequest, E extends BaseResponse> extends BaseXmlOaBrokerService<T, E> {

	protected abstract E newResponse();

	public E send(T request, String url) {
		try {
			return invoke(request, url);
		} catch (CommException e) {
			E response = newResponse();
			response.fail(e.getMessage());
			return response;
		}
	}

	@Override
	protected String serialize(T request) {
		return request.toXml();
	}

	@Override
	protected E parseResponse(String xml) throws CommException {
		E response = newResponse();
		response.parse(xml);
		return response;
	}
}
