/*
 * Address book list presenter whose only change to AddressBookListPresenter is getSMS, which
 * returns a fixed Chinese invitation text followed by SpecialConfigs.SHARE_OR_DOWNLOAD_URL.
 */
package com.syvero.addressBook.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.configs.SpecialConfigs;

public class BJAddressBookListPresenter extends AddressBookListPresenter {
	public BJAddressBookListPresenter(IBaseView view) {
		super(view);
	}

	@Override
	protected String getSMS() {
		return "政务互通，快捷办事儿。便民服务，享你所想。不同身份，结交好友。快来加入鼓楼社区，我在等你～下载地址：" + SpecialConfigs.SHARE_OR_DOWNLOAD_URL;
	}
}
