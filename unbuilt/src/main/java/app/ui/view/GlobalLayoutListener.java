/*
 * Runs layout-time upkeep for one target chosen by kind: 0 a NavigationView, 1 a CascadeMenuPopup,
 * 2 a SingleMenuPopup, 3 a CompatSpinner, and any other value a DropdownPopup. target must match
 * its kind, or the cast fails. The navigation case picks which edge insets to draw from the view's
 * screen position. The popup cases re-show while the anchor is visible and dismiss otherwise, and
 * the spinner case runs once.
 */
package app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import navmenu.NavMenuPresenter;
import navmenu.WindowBoundsHelper;

import com.google.android.material.navigation.NavigationView;

import java.util.Iterator;
import java.util.List;

import menupopup.CascadeMenuInfo;
import menupopup.CascadeMenuPopup;
import menupopup.SingleMenuPopup;

import popupwidget.CompatSpinner;
import popupwidget.DropdownPopup;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final int kind;
   public final Object target;
   
	public GlobalLayoutListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		switch (this.kind) {
			case 0: {
				NavigationView navigationView = (NavigationView) target;
				final boolean isKeyboardVisible;
				// navigationView.J is reused as the buffer that getLocationOnScreen fills with x
				// and y.
				int[] locationOnScreen = navigationView.J;
				navigationView.getLocationOnScreen(locationOnScreen);
				boolean drawRightInset = true;
				// True when the view's top edge sits at screen y 0.
				isKeyboardVisible = locationOnScreen[1] == 0;
				NavMenuPresenter menuPresenter = navigationView.G;
				// Padding is recomputed only when the flag flips: top padding applies when the
				// header has no children and the flag is set, and 0 otherwise.
				if (menuPresenter.behindStatusBar != isKeyboardVisible) {
					menuPresenter.behindStatusBar = isKeyboardVisible;
					final int paddingTop =
							menuPresenter.headerLayout.getChildCount() <= 0
									&& menuPresenter.behindStatusBar
									? menuPresenter.topPadding
									: 0;
					View view = menuPresenter.menuView;
					view.setPadding(0, paddingTop, 0, view.getPaddingBottom());
				}
				navigationView.setDrawTopInsetForeground(isKeyboardVisible && navigationView.M);
				boolean atLeftEdge;
				// The left inset is drawn when the view starts at x 0 or lies wholly off the left
				// edge, e.g. x -300 with width 300.
				if (locationOnScreen[0] == 0 || navigationView.getWidth() + locationOnScreen[0] == 0) {
					atLeftEdge = true;
				} else {
					atLeftEdge = false;
				}
				navigationView.setDrawLeftInsetForeground(atLeftEdge);
				Context context = navigationView.getContext();
				Activity activity = null;
				Context unwrappedContext = context;
				// Walks the ContextWrapper chain to find the Activity; if none is found, the
				// bottom and right insets keep their previous setting.
				while (unwrappedContext instanceof ContextWrapper) {
					if (unwrappedContext instanceof Activity) {
						activity = (Activity) unwrappedContext;
						break;
					}
					unwrappedContext = ((ContextWrapper) unwrappedContext).getBaseContext();
				}
				if (activity != null) {
					boolean navBarVisible;
					Rect visibleDisplayRect = WindowBoundsHelper.getWindowBounds(activity);
					// Bottom needs the view's bottom on the window's bottom (height 2340 minus
					// view height 2340 equals y 0), a navigation bar colour with nonzero alpha,
					// and navigationView.N.
					final boolean alignedToBottom = visibleDisplayRect.height() - navigationView.getHeight() == locationOnScreen[1];
					if (Color.alpha(activity.getWindow().getNavigationBarColor()) != 0) {
						navBarVisible = true;
					} else {
						navBarVisible = false;
					}
					boolean bottomEdgeAligned = alignedToBottom;
					navigationView.setDrawBottomInsetForeground(
							bottomEdgeAligned
									&& navBarVisible
									&& navigationView.N);
					// Right stays true when x equals the window width; otherwise the right edge
					// must meet it, e.g. 1080 minus view width 300 equals x 780.
					if (visibleDisplayRect.width() != locationOnScreen[0]) {
						drawRightInset = visibleDisplayRect.width() - navigationView.getWidth() == locationOnScreen[0];
					}
					navigationView.setDrawRightInsetForeground(drawRightInset);
				}
				return;
			}

			case 1: {
				CascadeMenuPopup popup = (CascadeMenuPopup) target;
				if (popup.isShowing()) {
					List<CascadeMenuInfo> popups =
							popup.showingMenus;
					if (popups.size() > 0) {
						// Nothing is done while the first menu's window is modal.
						boolean firstPopupShowing = popups.get(0).window.modal;
						boolean anchorVisible;
						if (!firstPopupShowing) {
							View decorView = popup.shownAnchorView;
							anchorVisible = decorView != null && decorView.isShown();
							if (anchorVisible) {
								// With the anchor still shown, show is called again on every open
								// menu window; a missing or hidden anchor dismisses the whole
								// cascade.
								Iterator<CascadeMenuInfo> iterator =
										popup.showingMenus.iterator();

								while (iterator.hasNext()) {
									(iterator.next()).window.show();
								}
							} else {
								popup.dismiss();
							}
						}
					}
				}
				return;
			}

			case 2: {
				SingleMenuPopup overflowPopup = (SingleMenuPopup) this.target;
				if (overflowPopup.isShowing()) {
					if (overflowPopup.popup.modal) {
						return;
					}
					View anchorView = overflowPopup.shownAnchorView;
					if (anchorView != null && anchorView.isShown()) {
						overflowPopup.popup.show();
					} else {
						overflowPopup.dismiss();
					}
				}
				return;
			}

			case 3: {
				CompatSpinner spinner = (CompatSpinner) this.target;
				if (!spinner.getInternalPopup().isShowing()) {
					int layoutDirection = spinner.getTextDirection();
					int textAlignment = spinner.getTextAlignment();
					spinner.spinnerPopup.show(layoutDirection, textAlignment);
				}
				ViewTreeObserver.OnGlobalLayoutListener observer =
						this;
				ViewTreeObserver observer2 =
						spinner.getViewTreeObserver();
				// Unregistering after the first call makes this case run once per registration.
				if (observer2 != null) {
					observer2.removeOnGlobalLayoutListener(observer);
				}
				return;
			}

			default: {
				DropdownPopup listPopupWindow = (DropdownPopup) this.target;
				View anchorView = listPopupWindow.anchorView;
				listPopupWindow.getClass();
				if (anchorView.isAttachedToWindow()) {
					// The anchor must be attached and have some visible area, which
					// getGlobalVisibleRect writes into visibleRect, before the width is recomputed
					// and the popup shown; otherwise the popup is dismissed.
					if (anchorView.getGlobalVisibleRect(listPopupWindow.visibleRect)) {
						listPopupWindow.computeContentWidth();
						listPopupWindow.show();
						return;
					}
				}
				listPopupWindow.dismiss();
				return;
			}
		}
	}
}
