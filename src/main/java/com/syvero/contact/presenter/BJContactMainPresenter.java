/*
 * Adds real-name verification and government contact flows on top of the base contacts presenter.
 * Verification info comes from a server audit-info call. If the locally stored status is absent, a
 * second call fetches the status, and either way the fragment shows both together.
 * loadGovernmentData counts the user's added primary units, then opens either the government
 * contact list or the add-unit flow. Each subscription goes into mSubscriptions, and most
 * callbacks check that the view is non-null before touching it.
 */
package com.syvero.contact.presenter;

import android.app.Activity;

import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.business.contact.view.BJContactMainFragment;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitInfo;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitInput;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitOutput;
import com.syvero.toon.governmentcontact.model.GovernmentModel;
import com.syvero.toon.governmentcontact.provider.GovernmentProvider;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.contract.IAuthenticationProvider;
import com.syvero.toonauth.authentication.presenter.AuthenticationProvider;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 导航通讯录数据处理类
 *
 */
public class BJContactMainPresenter extends ContactMainPresenter {
    /**
     * Number of government units from the last loadGovernmentData response; openGovernment
     * branches on whether it is above zero.
     */
    private int governmentNum = 0;
    public BJContactMainPresenter(IBaseView view) {
        super(view);
    }


    /**
     * 查询用户实名认证状态
     */
    @Deprecated
    public void getAuthenticationState() {
        //查询状态
        AuthenticationProvider authenticationProvider = new AuthenticationProvider();
        if (authenticationProvider != null) {
            // This dialog is closed in onError or at the start of onNext; the follow-up status
            // query does not reopen it.
            mView.showLoadingDialog(true);
            Subscription subscription = authenticationProvider.newQueryUserAuditInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TNPUserNewAuditInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            mView.dismissLoadingDialog();
                            // Only an RxError carries a code that maps to a user message; other
                            // errors just close the dialog.
                            if (e instanceof RxError) {
                                RxError error = (RxError) e;
                                // The message comes from the error-code table; the view is cast to
                                // the concrete fragment, so this path needs the view to be that
                                // fragment.
                                String errorMsg = ErrorCodeUtil.getMessage(error.errorCode).userMessage;
                                ((BJContactMainFragment) mView).showOneButtonNoticeDialog(errorMsg);
                            }
                        }

                        @Override
                        public void onNext(TNPUserNewAuditInfo tnpUserAuditInfo) {
                            if (mView == null) {
                                return;
                            }
                            mView.dismissLoadingDialog();
                            // A null response closes the dialog and shows nothing.
                            if (null != tnpUserAuditInfo) {
                                // Status cached on the device; when present it is shown with the
                                // fresh info, otherwise the server status query supplies it.
                                TNPUserNewAuditStatus status = RealNameAuthUtil.getInstance().readRealNameStatus();
                                if (status != null) {
                                    ((BJContactMainFragment) mView).showAuthenticationUI(tnpUserAuditInfo, status);
                                } else {
									getNewUserApproveStatus();
                                }
                            }
                        }
                    });
            // Kept so the base presenter can cancel it along with its other subscriptions.
            mSubscriptions.add(subscription);
        }
    }

    private void getNewUserApproveStatus() {
        IAuthenticationProvider authenticationProvider = new AuthenticationProvider();
        if (authenticationProvider != null) {
            Subscription subscription = authenticationProvider.newQueryUserAuditStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TNPUserNewAuditStatus>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            mView.dismissLoadingDialog();
                            if (e instanceof RxError) {
                                RxError error = (RxError) e;
                                String errorMsg = ErrorCodeUtil.getMessage(error.errorCode).userMessage;
                                ((BJContactMainFragment) mView).showOneButtonNoticeDialog(errorMsg);
                            }
                        }

                        @Override
                        public void onNext(TNPUserNewAuditStatus userStatus) {
                            // A null status is ignored; the dialog was already closed by the first
                            // call.
                            if (userStatus == null) {
                                return;
                            }
                            if (mView == null) {
                                return;
                            }
                            if (mView != null) {
                                mView.dismissLoadingDialog();
                                // Mirror of the first call: the fresh status is paired with the
                                // info stored on the device.
                                TNPUserNewAuditInfo userInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
                                ((BJContactMainFragment) mView).showAuthenticationUI(userInfo, userStatus);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

	/**
	 * 直接请求政府通讯录列表数据
	 */
	public void loadGovernmentData() {
		GovernmentModel governmentModel = new GovernmentModel();
		GovernmentUnitInput input = new GovernmentUnitInput();
		// The request is keyed only by the stored user id.
		input.setUserId(SharedPreferencesUtil.getInstance().getUserId());
		Subscription subscription = governmentModel.queryAddedPrimaryUnits(input)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<GovernmentUnitOutput>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Errors are dropped: no page opens and governmentNum keeps its previous
						// value.
						if (mView == null) {
							return;
						}
					}

					@Override
					public void onNext(GovernmentUnitOutput output) {
						if (mView != null) {
							List<GovernmentUnitInfo> unitInfoList = output.getUnits();
							// A null or empty list sets the count to zero, which leads to the
							// add-unit flow.
							if (unitInfoList == null || unitInfoList.size() <= 0) {
								governmentNum = 0;
							} else {
								governmentNum = unitInfoList.size();
							}
							openGovernment();
						}
					}
				});
		mSubscriptions.add(subscription);
	}

	private void openGovernment() {
		GovernmentProvider governmentProvider = new GovernmentProvider();
		// Example: three units give governmentNum 3 and open the contact list; zero opens the add
		// flow with fixed mode, flag and request-code arguments.
		if (governmentNum> 0) {
			// 若用户有政府通讯录群，跳转政府通讯录
			governmentProvider.openGovernmentContactList((Activity) mView.getContext());
		} else {
			// 若用户无政府通讯录群，则跳转政务通添加流程
			governmentProvider.openAddOtherGovernmentUnit((Activity) mView.getContext(), "add_mode_contact", "0", 273);
		}
	}
}
