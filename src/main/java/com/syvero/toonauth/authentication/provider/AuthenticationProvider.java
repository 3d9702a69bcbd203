/*
 * Router module for the "toon" scheme and "bjrealname" host that maps each route path to a
 * real-name screen. The photo-selection route shows a two-choice sheet that opens either the
 * camera screen or the crop screen, passing the caller's aspect ratio through.
 */
package com.syvero.toonauth.authentication.provider;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.syvero.toonauth.authentication.view.AuthenticationIntroduceActivity;
import com.syvero.toonauth.authentication.view.BJCameraActivity;
import com.syvero.toonauth.authentication.view.CropImgActivity;
import com.syvero.toongine.nativeapi.common.photoPick.TNBGetSinglePictureView;
import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;

@RouterModule(host = "bjrealname", scheme = "toon")
public class AuthenticationProvider implements IAuthenticationProvider, IRouter {

	@RouterPath("/bjRealNameGrade")
	@Override
	public void openAuthenticationLevelPage(Activity activity) {
		// Opens the introduction screen with argument 0.
		AuthenticationIntroduceActivity.startActivity(activity, 0);
	}

	@RouterPath("/bjRealNameTakePhoto")
	@Override
	public void openBJCameraActivity(Activity activity, String flagId, int aspectX, int aspectY) {
		// Launches the camera screen for a result with the caller's aspect ratio and fixed codes
		// 2004 and 123.
		BJCameraActivity.launchForResult(activity, aspectX, aspectY, 2004, 123);
	}

	@RouterPath("/selectimage")
	@Override
	public void openCheckPhoto(final Activity activity, String flagId, final int aspectX, final int aspectY, String filterMimeType) {
		// The sheet ignores cancellation but still closes when touched outside.
		final TNBGetSinglePictureView pictureLayour = new TNBGetSinglePictureView(activity).builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(true);
		pictureLayour.getCameraView().setText("拍照");
		pictureLayour.getCameraView().setTextColor(Color.BLACK);
		pictureLayour.getAlbumView().setText("从相册选择");
		pictureLayour.getAlbumView().setTextColor(Color.BLACK);

		// The cast expects the album view to sit in a LinearLayout; its margins are cleared.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pictureLayour.getAlbumView().getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		pictureLayour.getAlbumView().setLayoutParams(layoutParams);

		pictureLayour.getCanvelView().setTextColor(Color.BLACK);
		pictureLayour.show();
		pictureLayour.getCameraView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses 124 where openBJCameraActivity uses 123, then dismisses the sheet.
				BJCameraActivity.launchForResult(activity, aspectX, aspectY, 2004, 124);
				pictureLayour.dismiss();
			}
		});
		pictureLayour.getAlbumView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album choice opens the crop screen for a result with codes 2004 and 2005 and
				// a null final argument.
				CropImgActivity.launchForResult(activity, aspectX, aspectY, 2004, 2005, null);
				pictureLayour.dismiss();
			}
		});
		pictureLayour.getCanvelView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pictureLayour.dismiss();
			}
		});
	}

	/**
	 * Returns 1 when largeSize is at most targetSize, otherwise the smallest divisor from 2 up
	 * whose integer quotient fits: for 1000 and 300, 1000/2 is 500 and 1000/3 is 333, but 1000/4
	 * is 250, so it returns 4.
	 */
	private int judgePic(int largeSize, int targetSize) {
		int tempSize = 1;
		while (largeSize > targetSize) {
			tempSize = tempSize + 1;
			if (largeSize/tempSize <= targetSize) {
				break;
			}
		}
		return tempSize;
	}


}
