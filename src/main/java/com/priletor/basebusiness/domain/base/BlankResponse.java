/*
 * Response type whose hasData always reports false, for replies that carry no payload.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;

public class BlankResponse extends BaseResponse<BlankData> implements Serializable {

	private static final long serialVersionUID = -2573103351436739872L;

	@Override
	public boolean hasData() {
		return false;
	}

}
