/*
 * Wraps a list of GuestLikeProductDetailReceive items bound from the JSON key List.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GuessLikeReceive {
	/**
	 * Package-private field; null when List is absent.
	 */
	@JSONField(name = "List")
	List<GuestLikeProductDetailReceive> guessLike;

	public List<GuestLikeProductDetailReceive> getGuessLike() {
		return guessLike;
	}

	public void setGuessLike(List<GuestLikeProductDetailReceive> guessLike) {
		this.guessLike = guessLike;
	}
}
